package BossBar;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reaches the server's internal classes by name, so one jar serves each server version that has them.
 */
public class ReflectionUtil {

	// The version is the last part of the server's package, e.g. org.bukkit.craftbukkit.v1_12_R1
	public static String nmsVer(){
		String name = Bukkit.getServer().getClass().getPackage().getName();
		// The trailing dot lets getNMSClass append a bare class name.
		return "net.minecraft.server."+name.substring(name.lastIndexOf('.')+1)+".";
	}

	public static Class<?> getNMSClass(String name) throws ClassNotFoundException{
		return Class.forName(nmsVer()+name);
	}

	// "<class name>.<CONSTANT>"; an unknown constant throws
	@SuppressWarnings({"unchecked","rawtypes"})
	public static Object getEnum(String name) throws ClassNotFoundException{
		int dot = name.lastIndexOf('.');
		// A name without a dot makes dot -1, and substring then throws.
		return Enum.valueOf((Class)Class.forName(name.substring(0,dot)), name.substring(dot+1));
	}

	// Matched by name and parameter count, since the arguments come boxed
	public static Object callMethod(Object target,String name,Object... args) throws Exception{
		for(Method method : target.getClass().getMethods()){
			// The first public method with that name and count wins; getMethods has no fixed
			// order.
			if(method.getName().equals(name)&&method.getParameterTypes().length==args.length){
				return method.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(target.getClass().getName()+"."+name);
	}

	public static void sendPacket(Player player,Object packet){
		try {
			Object handle = player.getClass().getMethod("getHandle").invoke(player);
			Object connection = handle.getClass().getField("playerConnection").get(handle);
			// Looked up by the Packet parameter type, not by the packet's own class.
			connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
