/*
 * Holds two mutable margin values, each starting at 0.05.
 */
package app.ocr;

public class DetectionThresholds {
    public float marginX = 0.05f;
    public float marginY = 0.05f;
}
