/*
 * Hands out ids starting at firstTrackId and stepping by trackIdIncrement; a first id of 5 with
 * step 256 gives 5, 261, 517.
 */
package tracks;

public final class TrackIdGenerator {
    public final int trackIdIncrement;
    public int nextId;

    public TrackIdGenerator(int programNumber, int firstTrackId, int trackIdIncrement) {
        this.nextId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public int generateNewId() {
        int id = nextId;
        nextId += trackIdIncrement;
        return id;
    }
}
