package linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Splits a byte stream into lines at '\n', dropping a '\r' just before it. Reads and close both
 * lock on the wrapped stream.
 */
public class LineReader implements Closeable {
    
    /** The underlying byte stream wrapped by this line reader. */
    public final InputStream stream;

    /** The charset used in this line reader. */
    public final Charset charset;

    /** The byte buffer used to buffer the bytes from the underlying stream. Set to null upon
     * calling {@code close()}.*/
    public byte[] buf;

    /** Index of the start of currently buffered bytes in {@code buf} */
    public int pos;
    /** Index just past the last buffered byte in {@code buf} */
    public int end;






    public LineReader(InputStream in, Charset cs) {
        this(in, 8192, cs);
    }


    public LineReader(InputStream in, int capacity, Charset cs) {
        if ((in == null) || (cs == null))
            throw null;
        if (capacity < 0)
            throw new IllegalArgumentException("capacity <= 0");
        // Only a charset equal to Encodings.UTF_8 is accepted.
        if (!cs.equals(Encodings.UTF_8))
            throw new IllegalArgumentException("Unsupported encoding");

        stream = in;
        charset = cs;
        buf = new byte[capacity];
    }


    public void close() throws IOException {
        synchronized (stream) {
            // A null buf marks the reader closed, so a second close is a no-op.
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    /* This method is only called when pos >= end. */
    public final void fillBuffer() throws IOException {
        int n = stream.read(buf, 0, buf.length);
        // End of stream raises EOFException instead of returning null, so a last line with no '\n'
        // is never returned.
        if (n == -1)
            throw new EOFException();
        pos = 0;
        end = n;    
    
    }

    public String readLine() throws IOException {
        synchronized(stream){
            if(buf == null){
                throw new IOException("LineReader is closed");
            }

            // 1-st, check whether we need to fill buffer
            if(pos >= end){
                fillBuffer();
            }

            //2-nd, check the buffered data
            for(int i= pos; i != end; ++i ){
                if(buf[i] == '\n'){
                    int lineEnd = i;
                    if((lineEnd != pos) && (buf[lineEnd-1]== '\r'))
                        --lineEnd;
                    
                    String res = new String(buf, pos, lineEnd-pos,
                            charset.name());
                    pos = i+1;
                    return res;
                }
            }

            //3-rd, compute the set of line containing data from default buffer and other buffer. 
            ByteArrayOutputStream out = new ByteArrayOutputStream((end -pos) +80){
                // Here buf and count are this output stream's own fields. A '\r' at the end of an
                // earlier chunk only shows up after joining, so it is stripped here.
                public String toString(){
                    int length = (count > 0 && buf[count-1] == '\r') ? count-1 :count;
                    try{
                        return new String(buf, 0,length, charset.name());
                    }catch(UnsupportedEncodingException e){
                        throw new AssertionError(e);
                    }
                }
            };
            while(true){
                out.write(buf, pos, end - pos);
                // With end at -1, a failed fill leaves pos >= end, so the next call refills
                // instead of re-reading bytes already copied into out.
                end = -1;
                fillBuffer();
                for(int i = pos; i != end; ++i){
                    if(buf[i] == '\n'){
                        if(i != pos)
                            out.write(buf,pos, i-pos);
                        pos = i+1;

                        return out.toString();
                    }
                }
            }              
        }

    }

}
