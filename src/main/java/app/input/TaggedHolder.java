package app.input;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoza.model.domain.MapInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Two small stores the application component builds under this name (the release build merged
 * them into one class):
 * <ul>
 * <li>{@code TaggedHolder(gson)}: JSON settings read from Firebase Remote Config
 * ({@link #remoteConfig} with {@link #jsonParser}), e.g. the report issue list.</li>
 * <li>{@code TaggedHolder(kind, context, gson)}: the last map zones (MapInfo list) the backend
 * sent, kept in a file so that the map can show them offline.</li>
 * </ul>
 */
public final class TaggedHolder {
    /** File of the saved zones, in the app's files folder. */
    public static final String ZONES_FILE_NAME = "map_zones.json";

    public final int kind;
    /** Null for the zones store. */
    public final FirebaseRemoteConfig remoteConfig;
    public final Gson jsonParser;
    /** Null for the settings reader. */
    public final Context context;

    public TaggedHolder(Gson gson) {
        this.kind = 0;
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        this.jsonParser = gson;
        this.context = null;
    }

    public TaggedHolder(int kind, Context context, Gson gson) {
        this.kind = kind;
        this.remoteConfig = null;
        this.jsonParser = gson;
        this.context = context;
    }

    private File zonesFile() {
        return new File(context.getFilesDir(), ZONES_FILE_NAME);
    }

    public boolean hasZonesFile() {
        return zonesFile().exists();
    }

    /** The saved zones, or null when none are saved or the file cannot be read. */
    public List<MapInfo> loadServiceAreas() {
        File file = zonesFile();
        if (!file.exists()) {
            return null;
        }
        Type type = new TypeToken<List<MapInfo>>() { }.getType();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return jsonParser.fromJson(reader, type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Replaces the saved zones; a failed write leaves no partial file behind. */
    public boolean saveServiceAreas(List<MapInfo> areas) {
        File file = zonesFile();
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            jsonParser.toJson(areas, writer);
        } catch (IOException | RuntimeException e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }
}
