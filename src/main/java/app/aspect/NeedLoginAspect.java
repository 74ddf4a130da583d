/*
 * Holds one eagerly built NeedLoginAspect. aspectOf returns it, or throws NoAspectBoundException
 * with the recorded failure as its cause when the static initializer could not build it.
 */
package app.aspect;

import org.aspectj.lang.NoAspectBoundException;

public class NeedLoginAspect {
    public static NeedLoginAspect instance;
    public static Throwable initFailureCause;

    // 创建单例，失败时记录原因
    static {
        try {
            instance = new NeedLoginAspect();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    public static NeedLoginAspect aspectOf() {
        NeedLoginAspect aspect = instance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.calnelor.zennorio.aspectj.NeedLoginAspect", initFailureCause);
        }
        return aspect;
    }
}
