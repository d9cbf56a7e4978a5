/*
 * Callback reporting bytes read, total length and whether reading finished.
 */
package high.school.minecraft.school.mcpe.niki.utils;

public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);}
