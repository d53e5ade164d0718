/*
 * Shared constants: three background music resource paths and four RGB colour values.
 */
package unnamed;

public final class GameConfig {
    /**
     * 背景音乐资源路径
     */
    public static final String[] MUSIC_PATHS = new String[] { "/spring.mid",
            "/spring.mid", "/spring.mid" };

    /**
     * 颜色配置
     */
    public static final int[] COLORS = new int[] { 0xfd5151, 0xfd519d,
            0x5166ff, 0xc0cbdb };
}
