/*
 * Holds an object with an int tag; the constructor takes the object first.
 */
package app.clicks;

public final class TaggedValue {
    public final int tag;
    public final Object value;

    /**
     * The parameter named Tag is stored in value, and the int named value is stored in tag.
     */
    public TaggedValue(Object Tag,int value){
        this.tag = value;
        this.value = Tag;
    }
}
