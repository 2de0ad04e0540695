package unnamed;

/**
 * Told when the device rotation changes: the rotation matrix and the azimuth in radians.
 */
public interface RotationListener {

    void onRotationChanged(float[] rotationMatrix, float azimuth);
}
