package unnamed;

/**
 * Plain holder for one question: its text, its two choices and the index of the right one.
 */
public final class DataBlock {
    public String name;
    public String[] items;
    public int answer;
}
