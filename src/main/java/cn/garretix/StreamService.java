package cn.garretix;

/**
 * Keeps its own nativeInit and nativeDispose, while all commands still go through Service.command.
 */
public class StreamService extends Service {
    /**
     * Constructs a StreamService object.
     */
    public StreamService() {
        // super(0) selects the Service constructor that skips Service.nativeInit, so only this
        // class's nativeInit runs.
        super(0);
        nativeInit();
    }
    
    /**
     * Like the public constructor, skips Service.nativeInit and runs only this class's nativeInit.
     */
    protected StreamService(long arg) {
        super(arg);
        nativeInit();
    }
    
    /**
     * Overrides Service.finalize without calling super, so only this class's nativeDispose runs,
     * matching the single nativeInit from the public constructor.
     */
    @Override
    protected void finalize() {
        nativeDispose();
    }
    
    /** Command ID constants. */
    private int CID_STREAM_SERVICE_START                = 1806285;
    private int CID_STREAM_SERVICE_STOP                 = 1806286;
    private int CID_STREAM_SERVICE_UPDATE_FRAME         = 1806287;
    private int CID_STREAM_SERVICE_GET_CAMERA_TYPE      = 1806291;
    private int CID_STREAM_SERVICE_SET_CAMERA_TYPE      = 1806292;
    private int CID_STREAM_SERVICE_GET_ORIENTATION      = 1806293;
    private int CID_STREAM_SERVICE_SET_ORIENTATION      = 1806294;
    
    /** KEY constants for updating frame. */
    private String KEY_STREAM_SERVICE_UPDATE_FRAME_PARAM_IMAGE = "image";
    private String KEY_STREAM_SERVICE_UPDATE_FRAME_PARAM_PIXEL_FORMAT = "pixelFormat";
    private String KEY_STREAM_SERVICE_UPDATE_FRAME_PARAM_WIDTH = "width";
    private String KEY_STREAM_SERVICE_UPDATE_FRAME_PARAM_HEIGHT = "height";
    
    /** KEY Constants for camera type. */
    private String KEY_STREAM_SERVICE_GET_CAMERA_TYPE_RESULT_TYPE = "cameraType";
    private String KEY_STREAM_SERVICE_SET_CAMERA_TYPE_PARAM_TYPE = "cameraType";
    
    /** KEY Constants for orientation. */
    private String KEY_STREAM_SERVICE_GET_ORIENTATION_RESULT_ORIENTATION = "orientation";
    private String KEY_STREAM_SERVICE_SET_ORIENTATION_PARAM_ORIENTATION = "orientation";
    
    /**
     * Starts the stream service.
     */
    public void start() {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        // The command result is discarded, so start and stop give no sign of failure.
        command(CID_STREAM_SERVICE_START, input, output);
    }

    /**
     * Stops the stream service.
     */
    public void stop() {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        command(CID_STREAM_SERVICE_STOP, input, output);
    }
    
    /**
     * Updates camera frame.
     * 
     * @param image
     *            Camera frame data
     * @param pixelFormat
     *            Pixel format
     * @param width
     *            Frame width
     * @param height
     *            Frame height
     */
    public void updateFrame(byte[] image, int pixelFormat, int width, int height) {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        // image must not be null, since image.length would throw before any command is sent. The
        // buffer length is always the full array length; width, height and pixelFormat travel only
        // as separate int32 entries. For example, a 1000-byte array is sent as 1000 bytes whatever
        // the dimensions say.
        BufferVariant bv = new BufferVariant(image, image.length, BufferVariantType.Image);
        input.setBufferVariant(KEY_STREAM_SERVICE_UPDATE_FRAME_PARAM_IMAGE, bv);
        input.setInt32(KEY_STREAM_SERVICE_UPDATE_FRAME_PARAM_PIXEL_FORMAT, pixelFormat);
        input.setInt32(KEY_STREAM_SERVICE_UPDATE_FRAME_PARAM_WIDTH, width);
        input.setInt32(KEY_STREAM_SERVICE_UPDATE_FRAME_PARAM_HEIGHT, height);
        // The buffer is released on both paths and only after command returns. Any new exit path
        // must release it too.
        if (!command(CID_STREAM_SERVICE_UPDATE_FRAME, input, output)) {
            bv.release();
            return;
        }
        bv.release();
    }
    
    /**
     * Gets the camera type.
     * 
     * @return Integer for camera type. 0 is returned if the command is unsuccessful.
     */
    public int getCameraType() {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        // 0 on failure, the same value as a camera type of 0.
        if (!command(CID_STREAM_SERVICE_GET_CAMERA_TYPE, input, output))
            return 0;
        return output.getInt32(KEY_STREAM_SERVICE_GET_CAMERA_TYPE_RESULT_TYPE);
    }
    
    /**
     * Sets the camera type.
     * 
     * @param cameraType
     *            Integer for camera type
     */
    public void setCameraType(int cameraType) {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        input.setInt32(KEY_STREAM_SERVICE_SET_CAMERA_TYPE_PARAM_TYPE, cameraType);
        command(CID_STREAM_SERVICE_SET_CAMERA_TYPE, input, output);
    }
    
    /**
     * Gets the current screen orientation.
     * 
     * @return Integer for screen orientation. 0 is returned if the command is unsuccessful.
     */
    public int getOrientation() {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        // 0 on failure, the same value as an orientation of 0.
        if (!command(CID_STREAM_SERVICE_GET_ORIENTATION, input, output))
            return 0;
        return output.getInt32(KEY_STREAM_SERVICE_GET_ORIENTATION_RESULT_ORIENTATION);
    }
    
    /**
     * Sets the screen orientation.
     * 
     * @param orientation
     *            Integer value for screen orientation
     */
    public void setOrientation(int orientation) {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        input.setInt32(KEY_STREAM_SERVICE_SET_ORIENTATION_PARAM_ORIENTATION, orientation);
        // The command result is discarded, as in setCameraType.
        command(CID_STREAM_SERVICE_SET_ORIENTATION, input, output);
    }
    
    private native void nativeInit();
    private native void nativeDispose();
}
