package cn.garretix;

/**
 * Base for native-backed services. Every getter and setter is a single command() round trip with
 * fresh input and output dictionaries.
 */
public abstract class Service {
    private long nativeObj;

    /**
     * Constructs a Service object.
     */
    public Service() {
        super();
        // Native state is created per Java object here and released in finalize, so the two must
        // stay paired.
        nativeInit();
    }
    
    @Override
    protected void finalize() {
        nativeDispose();
    }
    
    /**
     * Executes a command.
     * 
     * 
     * @param cid
     *            Command ID
     * @param input
     *            Input data
     * @param output
     *            Output data
     * @return Whether the operation is successful.
     */
    public boolean command(int cid, GarreTixDictionary input, GarreTixDictionary output) {
        return nativeCommand(cid, input, output);
    }
    
    /** Command ID constants. */
    private int CID_GET_SERVICE_ID              = 1806281;
    private int CID_GET_SERVICE_TYPE            = 1806282;
    private int CID_SET_SERVICE_TYPE            = 1807041;
    private int CID_GET_SERVICE_DESC            = 1806283;
    private int CID_SET_SERVICE_DESC            = 1806284;
    
    /** KEY constants for service ID. */
    private String KEY_GET_SERVICE_ID_RESULT_ID = "id";
    
    /** KEY constants for service type. */
    private String KEY_GET_SERVICE_TYPE_RESULT_TYPE = "type";
    private String KEY_SET_SERVICEE_TYPE_PARAM_TYPE = "type";
    
    /** KEY Constants for service description. */
    private String KEY_GET_SERVICE_DESC_RESULT_DESC = "desc";
    private String KEY_SET_SERVICE_DESC_PARAM_DESC  = "desc";
    
    /**
     * Gets the service ID.
     * 
     * @return The service ID value. Returns 0 if the command is unsuccessful.
     */
    public int getServiceId() {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        // Failure maps to 0, which a caller cannot tell apart from a real ID of 0.
        if (!command(CID_GET_SERVICE_ID, input, output))
            return 0;
        return output.getInt32(KEY_GET_SERVICE_ID_RESULT_ID);
    }
    
    /**
     * Gets the service type.
     * 
     * @return String for service type. String value "Unknown" is returned if the command is
     *         unsuccessful.
     */
    public String getServiceType() {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        // On failure "Unknown" is returned and the output dictionary is not read.
        if (!command(CID_GET_SERVICE_TYPE, input, output))
            return "Unknown";
        return output.getString(KEY_GET_SERVICE_TYPE_RESULT_TYPE);
    }
    
    /**
     * Sets the service type.
     * 
     * @param type
     *            String for service type
     */
    public void setServiceType(String type) {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        input.setString(KEY_SET_SERVICEE_TYPE_PARAM_TYPE, type);
        // The command result is discarded, so a failed set gives no sign to the caller.
        // setServiceDesc behaves the same way.
        command(CID_SET_SERVICE_TYPE, input, output);
    }
    
    /**
     * Gets the service's description.
     * 
     * @return String containing the service's description. An empty string is returned if the
     *         command is unsuccessful.
     */
    public String getServiceDesc() {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        // Failure and a real empty description both yield "".
        if (!command(CID_GET_SERVICE_DESC, input, output))
            return "";
        return output.getString(KEY_GET_SERVICE_DESC_RESULT_DESC);
    }
    
    /**
     * Sets the service's description.
     * 
     * @param desc
     *            String containing the service's description
     */
    public void setServiceDesc(String desc) {
        GarreTixDictionary input = new GarreTixDictionary();
        GarreTixDictionary output = new GarreTixDictionary();
        
        input.setString(KEY_SET_SERVICE_DESC_PARAM_DESC, desc);
        command(CID_SET_SERVICE_DESC, input, output);
    }
    
    /**
     * Does not call nativeInit, so a subclass can create its own native state instead.
     */
    protected Service(long arg) {
        
    }
    
    private native boolean nativeCommand(int cid, GarreTixDictionary input, GarreTixDictionary output);
    private native void nativeInit();
    private native void nativeDispose();
}
