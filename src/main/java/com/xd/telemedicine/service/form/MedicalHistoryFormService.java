/*
 * Declares two paged requests for a patient's medical history: one for the first load and one for
 * pulling up or down for more. MedicalHistoryFormImpl sends both to the same endpoint.
 */
package com.xd.telemedicine.service.form;

import com.xd.telemedicine.service.OnServiceRequestListener;

public interface MedicalHistoryFormService {
    /**
     * 病人病历列表
     */
    void medicalHistoryList(int handleTag, OnServiceRequestListener receiver, int type, int direction, String id, String patientId);

    /**
     * 上提/下拉病人病历列表
     */
    void medicalMoreHistoryList(int handleTag, OnServiceRequestListener receiver, int type, int direction, String id, String patientId);
}
