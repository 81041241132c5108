/*
 * Implements ExpertListService. Each method copies its arguments into a new HashMap under the key
 * names the server expects and passes it, with an endpoint path and a fastjson TypeReference, to
 * the inherited invoke. The TypeReference fixes the reply shape: lists of entities for
 * departments, diseases, hospitals, experts, appointments and reviews; a single object for
 * details, fields, introductions and bookings; and a String for the status and plan updates.
 * Arguments go into the map as given, nulls included.
 */
package com.xd.telemedicine.service.expert;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.BookCure;
import com.xd.telemedicine.bean.CureListEntify;
import com.xd.telemedicine.bean.DepartmentEntity;
import com.xd.telemedicine.bean.DiseaseEntity;
import com.xd.telemedicine.bean.ExpertDetail;
import com.xd.telemedicine.bean.ExpertGoodField;
import com.xd.telemedicine.bean.ExpertIntroduction;
import com.xd.telemedicine.bean.ExpertListEntity;
import com.xd.telemedicine.bean.HospitalEntity;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专家列表service
 */
public class ExpertListServiceImpl extends WebService implements ExpertListService {

    /**
     * Holds the parameters of the request being built. Each method assigns a fresh map first, so a
     * key set by one request, such as SearchKey, is never sent with the next.
     */
    Map<String, Object> map;

    /**
     * 查询所有科室
     */
    @Override
    public void getDepartment(int handlerTag, OnServiceRequestListener receiver) {
        map = new HashMap<>();
        // No parameters are added, so the department query goes out with an empty map. The empty
        // anonymous body keeps List<DepartmentEntity> available at run time despite erasure.
        invoke(handlerTag, "Common/QueryDepartment", new TypeReference<List<DepartmentEntity>>() {

        }, receiver, map);
    }

    /**
     * 查询所有查询所有疾病 根据科室id
     */
    @Override
    public void getDisease(int handleTag, OnServiceRequestListener receiver, int departId) {
        map = new HashMap<>();
        // The department id travels under ParentID, not under DepartmentID as in searchExpert.
        map.put("ParentID", departId);
        invoke(handleTag, "Common/QueryDisease", new TypeReference<List<DiseaseEntity>>() {

        }, receiver, map);
    }

    /**
     * 查询医院
     */
    @Override
    public void getHospital(int handleTag, OnServiceRequestListener receiver, String cityName) {
        map = new HashMap<>();
        map.put("CityName", cityName);
        invoke(handleTag, "Common/QueryHospital", new TypeReference<List<HospitalEntity>>() {

        }, receiver, map);
    }

    /**
     * 搜索专家
     */
    @Override
    public void searchExpert(int handleTag, OnServiceRequestListener receiver, String cityName, int departId,
                             int hospitalId,
                             int expertType,
                             int Direction,
                             int PageSize,
                             int ID,
                             int userId, String searchKey) {
        // Several arguments are sent under keys that differ from their parameter names: departId
        // becomes DepartmentID, expertType becomes DoctorType and userId becomes PeopleID.
        // Direction, PageSize and ID keep their names.
        map = new HashMap<>();
        map.put("CityName", cityName);
        map.put("DepartmentID", departId);
        map.put("HospitalID", hospitalId);
        map.put("DoctorType", expertType);
        map.put("Direction", Direction);
        map.put("PageSize", PageSize);
        map.put("ID", ID);
        map.put("PeopleID", userId);
        map.put("SearchKey",searchKey);
        invoke(handleTag, "Doctor/QueryExpert", new TypeReference<List<ExpertListEntity>>() {

        }, receiver, map);
    }

    /**
     * 专家详细信息
     */
    @Override
    public void expertDetail(int handleTag, OnServiceRequestListener receiver, int doctorId, int userId, int peopleType) {
        map = new HashMap<>();
        // doctorId goes out as ID and userId as PeopleID, the same PeopleID key
        // CollectExpertService uses for the user.
        map.put("ID", doctorId);
        map.put("PeopleID", userId);
        map.put("PeopleType", peopleType);
        invoke(handleTag, "Doctor/GetDoctorDetail", new TypeReference<ExpertDetail>() {

        }, receiver, map);
    }

    /**
     * 专家出诊状态设置
     */
    @Override
    public void expertOnline(int handleTag, OnServiceRequestListener receiver, int expertId, boolean isOnline) {
        map = new HashMap<>();
        map.put("ID", expertId);
        // The boolean is sent as a number: true gives DiagnoStatus 1 and false gives 0.
        // UserService.expertOnline calls the same endpoint but passes its int through unchanged.
        map.put("DiagnoStatus", isOnline ? 1 : 0);
        invoke(handleTag, "Doctor/ExpertDiagnoseStatus", new TypeReference<String>() {

        }, receiver, map);
    }

    /**
     * 专家出诊时间新增
     */
    @Override
    public void expertAddPlan(int handleTag, OnServiceRequestListener receiver,int expertId, int PlanDate,int BeginTime,int EndTime,int Delay) {
        map = new HashMap<>();
        // The expert id goes out as ID. PlanDate, BeginTime, EndTime and Delay are sent as the
        // caller's ints, with no conversion or range check here.
        map.put("ID", expertId);
        map.put("PlanDate", PlanDate);
        map.put("BeginTime", BeginTime);
        map.put("EndTime", EndTime);
        map.put("Delay", Delay);
        invoke(handleTag, "Doctor/AddPlan", new TypeReference<String>() {
        }, receiver, map);
    }

    /**
     * 查看预约列表
     */
    @Override
    public void checkCureList(int handleTag, OnServiceRequestListener receiver, int ExpertID, int IDType) {
        map = new HashMap<>();
        // ExpertID is sent as ID, with IDType alongside, to an endpoint under Common rather than
        // Doctor.
        map.put("ID", ExpertID);
        map.put("IDType", IDType);
        invoke(handleTag, "Common/GetExpertList", new TypeReference<List<CureListEntify>>() {
        }, receiver, map);
    }


    /**
     * 专家擅长领域
     */
    @Override
    public void goodField(int handleTag, OnServiceRequestListener receiver, int doctorId) {
        map = new HashMap<>();
        // goodField and expertIntroduction both send a single ID key and differ only in endpoint
        // and reply type.
        map.put("ID", doctorId);
        invoke(handleTag, "Common/QueryExpertGoodField", new TypeReference<ExpertGoodField>() {

        }, receiver, map);
    }

    /**
     * 专家简介
     */
    @Override
    public void expertIntroduction(int handleTag, OnServiceRequestListener receiver, int doctorId) {
        map = new HashMap<>();
        map.put("ID", doctorId);
        invoke(handleTag, "Common/QueryExpertDescription", new TypeReference<ExpertIntroduction>() {

        }, receiver, map);
    }

    /**
     * Fetches a page of reviews for an expert. doctorId is sent as UserID, while ID is a separate
     * paging argument sent beside Direction and PageSize. Assess and UserType pass through as
     * given, and the reply parses as a list of AssessListEntity.
     */
    @Override
    public void expertAssessList(int handleTag, OnServiceRequestListener receiver, int doctorId, int Direction, int PageSize, int ID, int Assess, int UserType) {
        map = new HashMap<>();
        map.put("UserID", doctorId);
        map.put("Direction", Direction);
        map.put("PageSize", PageSize);
        map.put("ID", ID);
        map.put("Assess", Assess);
        map.put("UserType", UserType);
        invoke(handleTag, "DiagnoseOrder/Evaluate", new TypeReference<List<AssessListEntity>>() {
        }, receiver, map);
    }

    /**
     * 预约诊疗
     */
    @Override
    public void bookCure(int handleTag, OnServiceRequestListener receiver, String id, int patientID, int doctorID, int expertID, int needInvoice, String billName, String billPhone, String billAddress, String BillType, String BillAmt, String BillTitle) {
        map = new HashMap<>();
        // The booking id is a String while the other ids are ints. The invoice fields are put into
        // the map whatever needInvoice holds.
        map.put("ID", id);
        map.put("PatientID", patientID);
        map.put("DoctorID", doctorID);
        map.put("ExpertID", expertID);
        map.put("NeedInvoice", needInvoice);
        map.put("BillName", billName);
        map.put("BillPhone", billPhone);
        map.put("BillAddress", billAddress);
        map.put("BillType", BillType);
        map.put("BillAmt", BillAmt);
        map.put("BillAmt", BillAmt);
        map.put("BillTitle", BillTitle);
        // The reply is parsed as a single BookCure object rather than a String.
        invoke(handleTag, "DiagnoseOrder/AddDiagnose", new TypeReference<BookCure>() {
        }, receiver, map);
    }

}
