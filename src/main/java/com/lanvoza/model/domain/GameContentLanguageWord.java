/*
 * Holds two word lists, zhWords and enWords, hands out a random entry from either, and moves both
 * lists across a Parcel in that order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._GameContentLanguageWord;

import kotlin.random.Random;

public class GameContentLanguageWord extends _GameContentLanguageWord implements Parcelable {

    public GameContentLanguageWord() {}

    /**
     * Reads zhWords and then enWords, matching the order writeToParcel writes them.
     */
    public GameContentLanguageWord(Parcel in) {
        zhWords = in.createStringArrayList();
        enWords = in.createStringArrayList();
    }

    public static final Creator<GameContentLanguageWord> CREATOR = new Creator<GameContentLanguageWord>() {
        @Override
        public GameContentLanguageWord createFromParcel(Parcel in) {
            return new GameContentLanguageWord(in);
        }

        @Override
        public GameContentLanguageWord[] newArray(int size) {
            return new GameContentLanguageWord[size];
        }
    };

    // picks a random word from the list
    public String getZhWord() { return zhWords.get(Random.Default.nextInt(zhWords.size())); }

    /**
     * Draws an index from 0 to size minus one with Kotlin's default Random, so repeated calls can
     * return different words. The list must hold at least one word, because nextInt needs a
     * positive bound.
     */
    public String getEnWord() { return enWords.get(Random.Default.nextInt(enWords.size())); }

    /**
     * Refills an existing instance from a Parcel, in the same order the constructor uses.
     */
    public void readFromParcel(Parcel in) {
        zhWords = in.createStringArrayList();
        enWords = in.createStringArrayList();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(zhWords);
        dest.writeStringList(enWords);
    }
}
