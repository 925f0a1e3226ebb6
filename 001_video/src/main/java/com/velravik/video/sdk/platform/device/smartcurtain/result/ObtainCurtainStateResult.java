/*
 * Turns a flat int list into CurtainTrack objects, and exposes toTrack so that
 * ControlCurtainStateResult parses its reply the same way.
 */
package com.velravik.video.sdk.platform.device.smartcurtain.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.smartcurtain.CurtainTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * Curtain state read from the report data: three ints per track, [trackNo, state code, value].
 * An incomplete trailing group is ignored.
 */
public class ObtainCurtainStateResult extends PlatformResult {

    private List<CurtainTrack> mCurtainTracks = new ArrayList<CurtainTrack>();

    public ObtainCurtainStateResult(int requestId, List<Integer> intDatas) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainCurtainState;
        // The test i + 2 < size keeps whole triples only: seven ints give tracks at 0 and 3 and
        // drop the seventh int, and a null list gives an empty track list.
        for (int i = 0; intDatas != null && i + 2 < intDatas.size(); i += 3) {
            mCurtainTracks.add(toTrack(intDatas, i));
        }
    }

    /**
     * Precondition: start + 2 is a valid index. The middle int of the triple goes through
     * TrackState.getTrackState.
     */
    static CurtainTrack toTrack(List<Integer> ints, int start) {
        CurtainTrack track = new CurtainTrack();
        track.setTrackNo(ints.get(start));
        track.setTrackState(CurtainTrack.TrackState.getTrackState(ints.get(start + 1)));
        track.setTrackStateValue(ints.get(start + 2));
        return track;
    }

    public List<CurtainTrack> getCurtainTracks() {
        return mCurtainTracks;
    }
}
