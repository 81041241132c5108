package com.xd.telemedicine.util;

import com.xd.telemedicine.bean.DepartmentEntity;
import com.xd.telemedicine.bean.DiseaseEntity;
import com.xd.telemedicine.bean.ExpertListEntity;
import com.xd.telemedicine.bean.HospitalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存缓存：科室、疾病、医院、专家列表
 */
public class CacheConfig {

	private static List<DepartmentEntity> departmentList = new ArrayList<DepartmentEntity>();
	private static List<DiseaseEntity> diseaseList = new ArrayList<DiseaseEntity>();
	private static List<HospitalEntity> hospitalList = new ArrayList<HospitalEntity>();
	private static List<ExpertListEntity> expertList = new ArrayList<ExpertListEntity>();

	public static void putDepartmentList(List<DepartmentEntity> list) {
		departmentList = list;
	}

	public static List<DepartmentEntity> getDepartmentList() {
		return departmentList;
	}

	public static void putDiseaseList(List<DiseaseEntity> list) {
		diseaseList = list;
	}

	public static void putHospitalList(List<HospitalEntity> list) {
		hospitalList = list;
	}

	public static void putExpertList(List<ExpertListEntity> list) {
		expertList = list;
	}

	public static List<ExpertListEntity> getExpertList() {
		return expertList;
	}
}
