// Stand-in for the Flutter engine's side of key events; it keeps the last synthesized event.
package keyboard;

public class KeyResponder {
    public boolean lastIsDown;
    public long lastPhysicalKey;
    public long lastLogicalKey;
    public long lastTimestamp;

    public void synthesizeEvent(boolean isDown, long physicalKey, long logicalKey, long timestamp) {
        lastIsDown = isDown;
        lastPhysicalKey = physicalKey;
        lastLogicalKey = logicalKey;
        lastTimestamp = timestamp;
    }
}
