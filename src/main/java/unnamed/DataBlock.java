package unnamed;

/**
 * Plain holder. Nothing here keeps size equal to items.length.
 */
public final class DataBlock {
    public String name;
    public String[] items;
    public int size;
}
