/*
 * Process-wide static store of decoder quirk flags and codec-name lists. It also holds helpers
 * that pull an Adreno model number out of a GL renderer string. All fields are public and mutable
 * with no locking. Filling them and setting initialized is left to callers, which must do this
 * before the values are read.
 */
package lib.player.core.codec;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoder quirk lists, filled once per process from the GPU the GL renderer names.
 */
public class CodecQuirks {
    public static boolean initialized;
    public static boolean lowEndGpu;
    public static boolean gpuVersion620;
    public static boolean gpuVersion505;
    /**
     * The list references are final, but their contents are filled and read by other code.
     */
    public static final List<String> refFrameInvalidationAvcPrefixes = new ArrayList<>();
    public static final List<String> refFrameInvalidationHevcPrefixes = new ArrayList<>();
    public static final List<String> deprioritizedHevcDecoders = new ArrayList<>();
    public static final List<String> hevcDecoderBlacklist = new ArrayList<>();
    public static final List<String> hevcDecoderPrefixes = new ArrayList<>();

    /**
     * The model number of an Adreno GPU from the GL renderer string, e.g. "Adreno (TM) 640" gives
     * "640"; null for other GPUs.
     */
    public static String getGpuModel(String renderer) {
        if (renderer == null || !renderer.contains("Adreno")) {
            return null;
        }
        // Every run of non-digits becomes a single space. So "Adreno (TM) 640" becomes " 640 " and
        // then "640" after trim. For "Adreno 505 v2" the result is "505 2", and only the first
        // number, "505", is kept.
        String model = renderer.replaceAll("\\D+", " ").trim();
        // A renderer that names Adreno but contains no digits leaves an empty string here, which
        // gives null.
        return model.isEmpty() ? null : model.split(" ")[0];
    }

    /**
     * The Adreno model number as an int, or 0 for other GPUs.
     */
    public static int getGpuVersion(String renderer) {
        String model = getGpuModel(renderer);
        // A null model, meaning a non-Adreno GPU or no digits, becomes 0, so 0 marks "no Adreno
        // number" for callers.
        return model == null ? 0 : Integer.parseInt(model);
    }
}
