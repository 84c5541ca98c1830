/*
 * Holds the device's Record configuration: recording mode, pre-record amount, packet length,
 * redundancy flag, and the Mask and TimeSection nested string lists. The fields are public and are
 * also exposed through matching getters and setters. getConfigName returns the fixed name Record.
 * The three Model_ constants name recording mode values, but setRecordMode stores any string
 * without checking it against them.
 */
package com.belriria.customerflow.model.bean;

import java.util.List;

public class RecordParam {


    /**
     * Returned by getConfigName so callers can pick out this configuration by name.
     */
    public static final String CONFIG_NAME = "Record";

    public static final String Model_Closed_Record = "ClosedRecord";
    public static final String Model_Config_Record = "ConfigRecord";
    public static final String Model_Manual_Record = "ManualRecord";



    public String getConfigName(){
        return CONFIG_NAME;
    }


    public List<List<String>> getMask() {
        return Mask;
    }

    public int getPacketLength() {
        return PacketLength;
    }

    public int getPreRecord() {
        return PreRecord;
    }

    public String getRecordMode() {
        return RecordMode;
    }

    public List<List<String>> getTimeSection() {
        return TimeSection;
    }

    public boolean isRedundancy() {
        return Redundancy;
    }

    public void setMask(List<List<String>> mask) {
        Mask = mask;
    }

    public void setPacketLength(int packetLength) {
        PacketLength = packetLength;
    }

    public void setPreRecord(int preRecord) {
        PreRecord = preRecord;
    }

    public void setRecordMode(String recordMode) {
        RecordMode = recordMode;
    }

    public void setRedundancy(boolean redundancy) {
        Redundancy = redundancy;
    }

    public void setTimeSection(List<List<String>> timeSection) {
        TimeSection = timeSection;
    }

    /// CONFIG

    public List<List<String>> Mask;
    public int PacketLength;

    public int PreRecord;
    public String RecordMode; //录像模式。
    public boolean Redundancy;
    public List<List<String>> TimeSection;




}
