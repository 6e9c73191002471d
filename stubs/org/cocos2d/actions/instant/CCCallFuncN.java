// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/** Calls target's public method selector(Object) with the node, at once. */
public class CCCallFuncN extends CCFiniteTimeAction {
    private final Object callee;
    private final String selector;
    private boolean done;

    private CCCallFuncN(Object callee, String selector) {
        this.callee = callee;
        this.selector = selector;
    }

    public static CCCallFuncN action(Object target, String selector) {
        return new CCCallFuncN(target, selector);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        done = false;
    }

    @Override
    public float step(float dt) {
        if (!done) {
            done = true;
            call(callee, selector, Object.class, target);
        }
        return dt;
    }

    /** Calls callee's public method selector(type) with arg; what it throws is thrown on. */
    public static void call(Object callee, String selector, Class<?> type, Object arg) {
        try {
            callee.getClass().getMethod(selector, type).invoke(callee, arg);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isDone() {
        return done;
    }
}
