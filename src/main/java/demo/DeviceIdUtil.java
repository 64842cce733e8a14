package demo;

/**
 * The signed-in player, set by a successful login.
 */
public class DeviceIdUtil {
    public static String playerId;
    public static String playerName;
}
