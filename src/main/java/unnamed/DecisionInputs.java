package unnamed;

import java.util.List;

/**
 * The conditions a video cap is decided from: the cap they ask for, which signals are known
 * (mask bits 1 thermal, 2 network, 4 decoder), which of them constrain and which are clear,
 * whether the cap is held, each signal's state and the reasons in play.
 */
public final class DecisionInputs {
    public final VideoLimit limit;
    public final int knownMask;
    public final int constrainedMask;
    public final int clearMask;
    public final boolean hold;
    public final ThermalStatus thermal;
    public final PowerMode power;
    public final NetworkCost networkCost;
    public final WhitelistState dataSaver;
    public final DecoderType decode;
    public final NetworkCostScope costScope;
    public final List<ConstraintReason> reasons;

    public DecisionInputs(VideoLimit limit, int knownMask, int constrainedMask, int clearMask, boolean hold, ThermalStatus thermal, PowerMode power, NetworkCost networkCost, WhitelistState dataSaver, DecoderType decode, NetworkCostScope costScope, List<ConstraintReason> reasons) {
        this.limit = limit;
        this.knownMask = knownMask;
        this.constrainedMask = constrainedMask;
        this.clearMask = clearMask;
        this.hold = hold;
        this.thermal = thermal;
        this.power = power;
        this.networkCost = networkCost;
        this.dataSaver = dataSaver;
        this.decode = decode;
        this.costScope = costScope;
        this.reasons = reasons;
    }

    // The reasons joined with "+", or "none".
    public String summarize() {
        if (reasons.isEmpty()) return "none";
        StringBuilder text = new StringBuilder();
        for (ConstraintReason reason : reasons) {
            if (text.length() > 0) text.append('+');
            text.append(reason.label);
        }
        return text.toString();
    }
}
