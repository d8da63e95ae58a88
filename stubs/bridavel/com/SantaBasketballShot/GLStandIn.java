// Stand-in for the GL device: a GL10 that answers every call with the default value of its return type.
package bridavel.com.SantaBasketballShot;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GLStandIn {
	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, (proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					if (type.isPrimitive() && type != void.class)
						return Array.get(Array.newInstance(type, 1), 0);
					return null;
				});
	}
}
