// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
// A node of the scene graph; the director ticks its actions and schedules while it is in the
// running scene. Nothing is drawn.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCNode {
    private final CGPoint position = CGPoint.ccp(0, 0);
    private final CGPoint anchor = CGPoint.ccp(0, 0);
    private final CGSize contentSize = new CGSize();
    private float scaleX = 1, scaleY = 1, rotation;
    private boolean visible = true;
    private int tag = -1, zOrder;
    private ccColor3B color = ccColor3B.ccWHITE;
    private CCNode parent;
    private final List<CCNode> children = new ArrayList<>();
    private final List<CCAction> actions = new ArrayList<>();
    /** Method name to {interval, time since the last call}. */
    private final Map<String, float[]> schedules = new LinkedHashMap<>();

    public static CCNode node() {
        return new CCNode();
    }

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    /** Children are kept by z, then by the order they were added. A node has one parent. */
    public void addChild(CCNode child, int z) {
        if (child.parent != null)
            child.parent.children.remove(child);
        child.parent = this;
        child.zOrder = z;
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > z)
            i--;
        children.add(i, child);
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (children.remove(child)) {
            child.parent = null;
            if (cleanup)
                child.cleanup();
        }
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode child : new ArrayList<>(children))
            removeChild(child, cleanup);
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null)
            parent.removeChild(this, cleanup);
    }

    private void cleanup() {
        actions.clear();
        schedules.clear();
        for (CCNode child : children)
            child.cleanup();
    }

    public CCNode getParent() {
        return parent;
    }

    public List<CCNode> getChildren() {
        return new ArrayList<>(children);
    }

    public void runAction(CCAction action) {
        action.start(this);
        actions.add(action);
    }

    public void schedule(String selector) {
        schedule(selector, 0);
    }

    /** Calls the public method selector(float dt) every interval seconds, or every frame for 0. */
    public void schedule(String selector, float interval) {
        schedules.put(selector, new float[] {interval, 0});
    }

    public void unschedule(String selector) {
        schedules.remove(selector);
    }

    /** One frame: this node's actions and schedules, then its children's. */
    public void tick(float dt) {
        for (CCAction action : new ArrayList<>(actions)) {
            if (!actions.contains(action))
                continue;
            action.step(dt);
            if (action.isDone())
                actions.remove(action);
        }
        for (Map.Entry<String, float[]> entry : new ArrayList<>(schedules.entrySet())) {
            float[] timer = entry.getValue();
            if (schedules.get(entry.getKey()) != timer)
                continue;
            timer[1] += dt;
            if (timer[1] >= timer[0]) {
                float elapsed = timer[1];
                timer[1] = 0;
                CCCallFuncN.call(this, entry.getKey(), float.class, elapsed);
            }
        }
        for (CCNode child : new ArrayList<>(children))
            if (child.parent == this)
                child.tick(dt);
    }

    /** The rectangle the node covers in its parent's space (rotation left out). */
    public CGRect getBoundingBox() {
        float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
        return CGRect.make(position.x - anchor.x * w, position.y - anchor.y * h, w, h);
    }

    /** The position of this node's origin in the scene, its ancestors' positions added up. */
    public CGPoint positionInScene() {
        CGPoint p = CGPoint.ccp(position.x, position.y);
        for (CCNode n = parent; n != null; n = n.parent) {
            p.x += n.position.x;
            p.y += n.position.y;
        }
        return p;
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public void setPosition(float x, float y) {
        position.x = x;
        position.y = y;
    }

    public void setAnchorPoint(float x, float y) {
        anchor.x = x;
        anchor.y = y;
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize.width, contentSize.height);
    }

    public void setContentSize(float w, float h) {
        contentSize.width = w;
        contentSize.height = h;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float r) {
        rotation = r;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int t) {
        tag = t;
    }

    public void setColor(ccColor3B c) {
        color = c;
    }
}
