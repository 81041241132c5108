/*
 * Stand-in for the app's backend, which can't be had: the stub server's stored data (seed data
 * plus everything the requests change) and the helpers that turn it into reply payloads.
 * Every method is called with the Store's monitor held (StubServer synchronizes on it).
 */
package com.xd.telemedicine.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

final class Store {

	/** A refused request; the message is shown to the user. */
	static final class Fail extends RuntimeException {
		Fail(String message) {
			super(message);
		}
	}

	static class Person {
		int id, sex, age;
		String name, phone, password = "123456", photo = "", imei = "";
	}

	static final class Patient extends Person {
		String address = "", idCard = "";
		String billName = "", billPhone = "", billType = "", billAddress = "", billTitle = "";
		JSONObject account; // saved phone-pay card, or null
	}

	/** Attending doctor (type 0) or expert (type 1). */
	static final class Doctor extends Person {
		int type, hospitalId, deptId, gradeCount;
		double gradeSum;
		String position, amt, againAmt, online;
		List<Integer> diseases = new ArrayList<>();
	}

	/** A department (parent 0) or a disease (parent = its department); one id space for both. */
	static final class Node {
		int id, parent;
		String name;
	}

	static final class Hospital {
		int id;
		String name, city;
	}

	static final class Plan {
		int id, doctorId, count, delay;
		LocalDate date;
		String begin, end;
	}

	/** Status: 0 unpaid, 1 paid / doctor uploads data, 2 waiting for cure, 3 expert writes suggestion, 4 finished. */
	static final class Order {
		int id, patientId, doctorId, expertId, status;
		String amt, inDate, planTime, beginTime, confirmTime = "";
		boolean rated, needVisit;
		String doctorGrade = "0", doctorEvaluate = "", expertGrade = "0", expertEvaluate = "", evaluateTime = "";
		final List<String> payLog = new ArrayList<>(); // payment requests, never a proof of payment
		JSONObject remittance;

		/** Paid and not finished (status 1-3). */
		boolean inProgress() {
			return status >= 1 && status <= 3;
		}
	}

	static final class Photo {
		int id, orderId, itemType, imageType;
		String file, date;
	}

	static final class Visit {
		int id, orderId, doctorId;
		String result, time;
	}

	/** A notice (receiveId 0, receiveType = audience, -1 all) or a message to one receiver. */
	static final class Msg {
		int id, receiveId, receiveType;
		String title, content, date, sender, type;
		boolean read;
	}

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	static final String[] WEEK = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
	/** ImageType (the int the services send) to the PhotoType label the screens read, as the app maps them
	 *  (AddNetPictureItemView.imageTypeInit); 8 = diagnosis. */
	static final String[] PHOTO_TYPES = { "医生头像", "广告图片", "影像报告", "化验报告", "化验单", "病理报告", "患者头像", "科室图片",
			"诊断结果", "病历", "影像资料", "医嘱资料" };

	final String base;
	final Random random = new Random();
	private final Map<String, Integer> seq = new HashMap<>();
	final List<Node> nodes = new ArrayList<>();
	final List<Hospital> hospitals = new ArrayList<>();
	final List<Doctor> doctors = new ArrayList<>();
	final List<Patient> patients = new ArrayList<>();
	final List<Plan> plans = new ArrayList<>();
	final List<Order> orders = new ArrayList<>();
	final List<Photo> photos = new ArrayList<>();
	final List<Visit> visits = new ArrayList<>();
	final List<Msg> notices = new ArrayList<>();
	final List<Msg> messages = new ArrayList<>();
	final List<JSONObject> banners = new ArrayList<>();
	final Map<String, Set<Integer>> favorites = new HashMap<>(); // "peopleType:peopleId" -> doctor ids
	final Map<String, String[]> sms = new HashMap<>(); // mobile -> {code, expiry millis}
	final Map<String, String> caseText = new HashMap<>(); // "orderId:itemType" -> text
	final Map<String, byte[]> files = new HashMap<>();

	// Settings the constant endpoints read.
	final String postage = "10.00";
	final List<String> billTypes = Arrays.asList("个人", "单位");
	final List<String> banks = Arrays.asList("中国银行", "中国工商银行", "中国建设银行", "中国农业银行", "交通银行", "招商银行");
	final List<String> payMethods = Arrays.asList("微信支付", "电话支付", "银行汇款");
	final Map<String, String> appVersions = new HashMap<>(); // update-check client -> "X.Y" (its APK in files once published)
	final JSONObject contact;
	final String disclaimer = "本平台提供的远程会诊意见仅供参考，不能替代面诊。患者应如实提供病历资料，"
			+ "因资料不实造成的后果由患者自行承担。急危重症请立即前往医院就诊。";
	final String remittanceInfo = "户名：远程医疗服务中心\n开户行：中国银行西安高新支行\n账号：6216 6000 0000 0001 234\n汇款时请在附言中注明订单号。";
	final String servicePhone = "4000000000";

	Store(String base) {
		this.base = base;
		contact = obj("Name", "远程医疗服务中心", "Address", "西安市高新区科技路1号", "WebSite", base,
				"PhoneNum", servicePhone, "Email", "service@example.com");
		seed();
	}

	// ---------------------------------------------------------------- helpers

	int nextId(String kind) {
		return seq.merge(kind, 1, Integer::sum);
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static String money(double v) {
		return String.format("%.2f", v);
	}

	static double parseMoney(String s) {
		try {
			return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			throw new Fail("金额格式有误");
		}
	}

	/** Absolute URL of a stored file name; full URLs (set by a client) are kept as they are. */
	String url(String file) {
		return file == null || file.isEmpty() || file.contains("://") ? (file == null ? "" : file) : base + "files/" + file;
	}

	String saveFile(String prefix, String suffix, byte[] bytes) {
		String ext = suffix == null ? "" : suffix.replace(".", "").toLowerCase();
		String name = prefix + nextId("file") + "." + (ext.isEmpty() ? "jpg" : ext);
		files.put(name, bytes);
		return name;
	}

	static byte[] png(int w, int h, int rgb) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(new Color(rgb));
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.fillOval(w / 4, h / 4, w / 2, h / 2);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/**
	 * One page of a list kept highest ID first, as JSON. The cursor is the request's field cursorKey:
	 * 0 gives the first PageSize items, Direction 1 the PageSize items after the cursor (older),
	 * Direction 0 the PageSize items nearest before it (newer).
	 */
	static <T> JSONArray page(List<T> items, ToIntFunction<T> id, StubServer.Req r, String cursorKey, Function<T, Object> json) {
		int cursor = r.i(cursorKey);
		boolean newer = cursor != 0 && r.i("Direction") != 1;
		Comparator<T> highestFirst = Comparator.comparingInt(id).reversed();
		List<T> page = items.stream().filter(t -> cursor == 0 || (newer ? id.applyAsInt(t) > cursor : id.applyAsInt(t) < cursor))
				.sorted(newer ? highestFirst.reversed() : highestFirst) // nearest the cursor first
				.limit(r.i("PageSize") > 0 ? r.i("PageSize") : 15).collect(Collectors.toList());
		page.sort(highestFirst);
		return list(page.stream().map(json).collect(Collectors.toList()));
	}

	static <T> T find(List<T> list, Predicate<T> p) {
		for (T t : list) {
			if (p.test(t)) {
				return t;
			}
		}
		return null;
	}

	Patient patient(int id) {
		Patient p = find(patients, x -> x.id == id);
		if (p == null) {
			throw new Fail("用户不存在");
		}
		return p;
	}

	Doctor doctor(int id) {
		Doctor d = find(doctors, x -> x.id == id);
		if (d == null) {
			throw new Fail("医生不存在");
		}
		return d;
	}

	Order order(int id) {
		Order o = find(orders, x -> x.id == id);
		if (o == null) {
			throw new Fail("订单不存在");
		}
		return o;
	}

	Person byPhone(String phone, boolean patient) {
		return patient ? find(patients, x -> x.phone.equals(phone)) : find(doctors, x -> x.phone.equals(phone));
	}

	static void checkPassword(Person p, String password) {
		if (p == null || !p.password.equals(password)) {
			throw new Fail("手机号或密码错误");
		}
	}

	/** Binds the login to a device; tells when another device was logged in before. */
	static String bindDevice(Person p, String imei) {
		String notify = "";
		if (!imei.isEmpty()) {
			if (!p.imei.isEmpty() && !p.imei.equals(imei)) {
				notify = "您的账号已在另一台设备上登录，该设备已被强制下线。";
			}
			p.imei = imei;
		}
		return notify;
	}

	Node node(int id) {
		return find(nodes, n -> n.id == id);
	}

	Hospital hospital(int id) {
		return find(hospitals, h -> h.id == id);
	}

	String grade(Doctor d) {
		return d.gradeCount == 0 ? "0.0" : String.format("%.1f", d.gradeSum / d.gradeCount);
	}

	String diseaseNames(Doctor d) {
		return d.diseases.stream().map(i -> node(i).name).collect(Collectors.joining("、"));
	}

	/** The doctor's next schedule slot that still has places, or null. */
	Plan nextPlan(Doctor d) {
		return plans.stream().filter(p -> p.doctorId == d.id && p.count > 0 && !p.date.isBefore(LocalDate.now()))
				.min(Comparator.comparing((Plan p) -> p.date).thenComparing(p -> p.begin)).orElse(null);
	}

	long countOrders(Predicate<Order> p) {
		return orders.stream().filter(p).count();
	}

	// ---------------------------------------------------------------- payloads

	/** The user; notify tells of the forced logout of another device (empty otherwise). */
	JSONObject userJson(Person p, String notify) {
		boolean isPatient = p instanceof Patient;
		JSONObject u = obj("ID", p.id, "Type", isPatient ? -1 : ((Doctor) p).type, "PatientName", p.name,
				"PhoneNum", p.phone, "PassWord", p.password, "Photo", url(p.photo), "Sex", p.sex, "Age", p.age,
				"MobileIMEI", p.imei, "LoginNotify", notify,
				"TotalOrder", countOrders(o -> isPatient ? o.patientId == p.id : o.doctorId == p.id || o.expertId == p.id),
				"TotalDiagnose", countOrders(o -> o.status == 4 && (isPatient ? o.patientId == p.id : o.doctorId == p.id || o.expertId == p.id)));
		if (isPatient) {
			Patient pa = (Patient) p;
			u.put("Address", pa.address);
			u.put("IDCard", pa.idCard);
			u.put("AVGGrade", "0");
		} else {
			Doctor d = (Doctor) p;
			u.put("DoctorID", String.valueOf(d.id));
			u.put("DotorName", d.name);
			u.put("HospitalName", hospital(d.hospitalId).name);
			u.put("DepartmentName", node(d.deptId).name);
			u.put("Position", d.position);
			u.put("Disease", diseaseNames(d));
			u.put("AVGGrade", grade(d));
			u.put("Status", d.online);
		}
		return u;
	}

	/** ExpertListEntity, ExpertDetail and ExpertCollectEntity in one. */
	JSONObject doctorJson(Doctor d) {
		Plan next = nextPlan(d);
		int places = plans.stream().filter(p -> p.doctorId == d.id && !p.date.isBefore(LocalDate.now())).mapToInt(p -> p.count).sum();
		return obj("ID", String.valueOf(d.id), "DoctorID", String.valueOf(d.id), "DoctorName", d.name, "ExpertName", d.name,
				"Photo", url(d.photo), "ExpertLogo", url(d.photo), "HospitalName", hospital(d.hospitalId).name,
				"DepartmentName", node(d.deptId).name, "Position", d.position, "AVGGrade", grade(d), "ExpertAVGGrade", grade(d),
				"AssessType", Float.parseFloat(grade(d)), "Amt", d.amt, "AgainAmt", d.againAmt,
				"QueuingNum", String.valueOf(countOrders(o -> o.expertId == d.id && o.inProgress())),
				"PlanNum", String.valueOf(places),
				"SumCount", String.valueOf(countOrders(o -> (o.expertId == d.id || o.doctorId == d.id) && o.inProgress())),
				"Disease", diseaseNames(d), "PlanDate", next == null ? "" : next.date.format(DAY),
				"OnlineStatus", d.online, "DoctorType", d.type, "MobileIMEI", d.imei);
	}

	/** AssessListEntity, MyCureDetail and MyVistEntity in one. */
	JSONObject orderJson(Order o) {
		Patient p = patient(o.patientId);
		Doctor d = doctor(o.doctorId), e = doctor(o.expertId);
		return obj("ID", String.valueOf(o.id), "DiagnoseOrderID", String.valueOf(o.id), "ReserveStatus", o.status,
				"PatientID", String.valueOf(p.id), "PatientName", p.name, "PatientPhoto", url(p.photo),
				"PatientSex", p.sex, "PatientAge", p.age, "Age", p.age,
				"DoctorID", String.valueOf(d.id), "DoctorName", d.name, "DoctorPhoto", url(d.photo), "DoctorPosition", d.position,
				"DoctorHospitalName", hospital(d.hospitalId).name, "DoctorDepartmentName", node(d.deptId).name,
				"DoctorAge", String.valueOf(d.age), "DoctorAVGGrade", grade(d),
				"ExpertID", String.valueOf(e.id), "ExpertName", e.name, "ExpertPhoto", url(e.photo), "ExpertPosition", e.position,
				"ExpertHospitalName", hospital(e.hospitalId).name, "ExpertDepartmentName", node(e.deptId).name,
				"ExpertAge", String.valueOf(e.age), "ExpertAVGGrade", grade(e), "EvaluateNum", String.valueOf(e.gradeCount),
				"Position", e.position, "HospitalName", hospital(e.hospitalId).name, "Online", e.online,
				"Amt", o.amt, "ExpertAmt", o.amt, "AgainAmt", e.againAmt, "MobileIMEI", e.imei,
				"InDate", o.inDate, "PlanTime", o.planTime, "BeginTime", o.beginTime, "ConfirmTime", o.confirmTime,
				"DoctorGrade", o.doctorGrade, "DoctorEvaluate", o.doctorEvaluate, "DoctorEvaluateTime", o.evaluateTime,
				"ExpertGrade", o.expertGrade, "ExpertEvaluate", o.expertEvaluate, "ExpertEvaluateTime", o.evaluateTime,
				"IsOver", o.status == 4 ? "1" : "0", "Finish", o.status == 4 ? 1 : 0);
	}

	JSONObject msgJson(Msg m) {
		return obj("ID", String.valueOf(m.id), "Title", m.title, "Content", m.content, "InDate", m.date,
				"InUserName", m.sender, "EditDate", m.date, "EditUserName", m.sender, "NewType", m.type);
	}

	JSONObject photoJson(Photo p) {
		return obj("Photo", url(p.file), "PhotoType", PHOTO_TYPES[p.imageType], "PhotoDate", p.date);
	}

	static JSONArray list(List<?> items) {
		return new JSONArray(new ArrayList<Object>(items));
	}

	// ---------------------------------------------------------------- state changes shared by routes and seed

	/** A new unpaid order on the expert's next free slot; the fee is the expert's (again) fee plus postage. */
	Order book(Patient p, Doctor doctor, Doctor expert, Order old, boolean invoice) {
		if (doctor.id == expert.id) {
			throw new Fail("主管医生与专家不能为同一人，请重新选择");
		}
		Plan plan = nextPlan(expert);
		if (plan == null) {
			throw new Fail("该专家暂无可预约的排班");
		}
		plan.count--;
		Order o = new Order();
		o.id = nextId("order");
		o.patientId = p.id;
		o.doctorId = doctor.id;
		o.expertId = expert.id;
		o.amt = money(parseMoney(old == null ? expert.amt : expert.againAmt) + (invoice ? parseMoney(postage) : 0));
		o.inDate = now();
		o.beginTime = plan.begin;
		o.planTime = plan.date.format(DAY) + " " + plan.begin + "-" + plan.end;
		orders.add(o);
		return o;
	}

	void pay(Order o, String how) {
		if (o.status != 0) {
			throw new Fail("订单已支付");
		}
		o.status = 1;
		o.confirmTime = now();
		o.payLog.add(now() + " 已支付(" + how + ")");
	}

	void rate(Order o, int doctorGrade, String doctorText, int expertGrade, String expertText) {
		if (o.status != 4) {
			throw new Fail("会诊尚未完成，不能评价");
		}
		if (o.rated) {
			throw new Fail("该订单已评价");
		}
		if (doctorGrade < 1 || doctorGrade > 5 || expertGrade < 1 || expertGrade > 5) {
			throw new Fail("请选择评价星级");
		}
		o.rated = true;
		o.doctorGrade = String.valueOf(doctorGrade);
		o.doctorEvaluate = doctorText;
		o.expertGrade = String.valueOf(expertGrade);
		o.expertEvaluate = expertText;
		o.evaluateTime = now();
		Doctor d = doctor(o.doctorId), e = doctor(o.expertId);
		d.gradeSum += doctorGrade;
		d.gradeCount++;
		e.gradeSum += expertGrade;
		e.gradeCount++;
	}

	Msg addMsg(List<Msg> to, int receiveId, int receiveType, String title, String content, String date, boolean read) {
		Msg m = new Msg();
		m.id = nextId(to == notices ? "notice" : "msg");
		m.receiveId = receiveId;
		m.receiveType = receiveType;
		m.title = title;
		m.content = content;
		m.date = date;
		m.sender = "远程医疗服务中心";
		m.type = to == notices ? "公告" : "消息";
		m.read = read;
		to.add(m);
		return m;
	}

	Plan addPlan(int doctorId, LocalDate date, String begin, String end, int delay) {
		Plan p = new Plan();
		p.id = nextId("plan");
		p.doctorId = doctorId;
		p.date = date;
		p.begin = begin;
		p.end = end;
		p.delay = delay;
		int minutes = (Integer.parseInt(end.substring(0, 2)) * 60 + Integer.parseInt(end.substring(3)))
				- (Integer.parseInt(begin.substring(0, 2)) * 60 + Integer.parseInt(begin.substring(3)));
		if (minutes <= 0) {
			throw new Fail("结束时间应晚于开始时间");
		}
		p.count = delay > 0 ? Math.max(1, minutes / delay) : 1;
		plans.add(p);
		return p;
	}

	// ---------------------------------------------------------------- seed data

	private void seed() {
		String[][] depts = { { "心血管内科", "高血压", "冠心病", "心律失常" }, { "神经内科", "脑梗塞", "癫痫", "帕金森病" },
				{ "消化内科", "胃炎", "胃溃疡", "肝硬化" }, { "骨科", "骨折", "腰椎间盘突出", "关节炎" } };
		for (String[] names : depts) {
			Node dept = new Node();
			dept.id = nextId("node");
			dept.name = names[0];
			nodes.add(dept);
		}
		for (int i = 0; i < depts.length; i++) {
			for (int j = 1; j < depts[i].length; j++) {
				Node n = new Node();
				n.id = nextId("node");
				n.parent = i + 1;
				n.name = depts[i][j];
				nodes.add(n);
			}
		}
		String[][] hosp = { { "西安市中心医院", "西安市" }, { "西安市第三医院", "西安市" }, { "西安市人民医院", "西安市" }, { "北京市中心医院", "北京市" } };
		for (String[] h : hosp) {
			Hospital x = new Hospital();
			x.id = nextId("hospital");
			x.name = h[0];
			x.city = h[1];
			hospitals.add(x);
		}
		// name, type, hospital, department, position, fee, online
		Object[][] docs = { { "王建国", 1, 1, 1, "主任医师", 300 }, { "李明", 1, 2, 2, "主任医师", 200 },
				{ "张华", 1, 3, 3, "副主任医师", 250 }, { "刘芳", 1, 1, 4, "教授", 150 }, { "陈伟", 1, 2, 1, "主任医师", 500 },
				{ "杨静", 1, 3, 2, "副主任医师", 180 }, { "赵强", 1, 4, 3, "主任医师", 220 }, { "孙丽", 1, 1, 2, "教授", 260 },
				{ "周涛", 0, 1, 1, "主治医师", 50 }, { "吴敏", 0, 2, 2, "主治医师", 50 }, { "郑磊", 0, 3, 3, "住院医师", 40 },
				{ "冯雪", 0, 4, 4, "主治医师", 60 } };
		int[] colors = { 0x3F7FBF, 0x4CAF50, 0xE57373, 0xFFB300, 0x7E57C2, 0x26A69A };
		for (int i = 0; i < docs.length; i++) {
			Doctor d = new Doctor();
			d.id = nextId("doctor");
			d.name = (String) docs[i][0];
			d.type = (Integer) docs[i][1];
			d.hospitalId = (Integer) docs[i][2];
			d.deptId = (Integer) docs[i][3];
			d.position = (String) docs[i][4];
			int fee = (Integer) docs[i][5];
			d.amt = money(fee);
			d.againAmt = money(fee * 0.8);
			d.online = i % 3 == 2 ? "离线" : "在线";
			d.phone = d.type == 1 ? String.format("137%08d", i) : String.format("139%08d", i - 8);
			d.sex = i % 2;
			d.age = 38 + i * 2;
			int firstDisease = 5 + (d.deptId - 1) * 3;
			d.diseases.addAll(Arrays.asList(firstDisease + i % 2, firstDisease + 2));
			d.gradeCount = 10 + i;
			d.gradeSum = d.gradeCount * (4.0 + (i % 9) / 10.0);
			d.photo = "doctor" + d.id + ".png";
			files.put(d.photo, png(96, 96, colors[i % colors.length]));
			doctors.add(d);
			// three coming days, inserted latest first so that the highest ID is the earliest slot
			for (int day = 3; day >= 1; day--) {
				addPlan(d.id, LocalDate.now().plusDays(day), day == 2 ? "14:00" : "09:00", day == 2 ? "17:00" : "12:00", 30);
			}
		}
		Patient p = new Patient();
		p.id = nextId("patient");
		p.name = "张三";
		p.phone = "13800000000";
		p.sex = 1;
		p.age = 35;
		p.address = "西安市雁塔区科技路100号";
		p.idCard = "610113198901011234";
		p.billName = "张三";
		p.billPhone = "13800000000";
		p.billType = "个人";
		p.billAddress = "西安市雁塔区科技路100号";
		p.billTitle = "张三";
		p.photo = "patient" + p.id + ".png";
		files.put(p.photo, png(96, 96, 0x90A4AE));
		patients.add(p);

		// orders of the patient in every state: finished+rated, finished, in progress (1, 2, 3), unpaid
		int[][] seedOrders = { { 9, 2, 4 }, { 9, 4, 4 }, { 10, 3, 1 }, { 9, 1, 2 }, { 9, 1, 3 }, { 10, 5, 0 } };
		for (int[] s : seedOrders) {
			Order o = book(p, doctor(s[0]), doctor(s[1]), null, false);
			if (s[2] >= 1) {
				pay(o, "银行汇款");
			}
			o.status = s[2];
			if (o.status == 4) { // finished ones took place in the past
				String past = LocalDate.now().minusDays(20 - o.id).format(DAY);
				o.inDate = past + " 08:30";
				o.confirmTime = past + " 08:40";
				o.planTime = past + " 09:00-12:00";
			}
		}
		rate(orders.get(0), 5, "周医生很负责，讲解详细。", 4, "李专家的建议很专业。");
		for (Order o : orders.subList(0, 2)) {
			caseText.put(o.id + ":0", "患者头晕、乏力两周，既往高血压病史。");
			caseText.put(o.id + ":1", "建议规律服药，低盐饮食，两周后复查血压。");
			Visit v = new Visit();
			v.id = nextId("visit");
			v.orderId = o.id;
			v.doctorId = o.doctorId;
			v.result = "血压控制平稳，继续当前治疗。";
			v.time = LocalDate.now().minusDays(2).format(DAY);
			visits.add(v);
		}
		for (Order o : orders.subList(3, 5)) {
			caseText.put(o.id + ":0", "患者头痛伴恶心三天，已完成血常规检查。");
			for (int type : new int[] { 9, 3 }) {
				Photo ph = new Photo();
				ph.id = nextId("photo");
				ph.orderId = o.id;
				ph.imageType = type;
				ph.date = LocalDate.now().minusDays(1).format(DAY);
				ph.file = saveFile("v", "png", png(160, 120, colors[type % colors.length]));
				photos.add(ph);
			}
		}
		String day = LocalDate.now().minusDays(1).format(DAY) + " 10:00";
		addMsg(messages, p.id, 0, "预约成功", "您预约的李明专家会诊已确认，请按时就诊。", day, true);
		addMsg(messages, p.id, 0, "支付提醒", "您有一笔订单尚未支付，请尽快完成支付。", day, false);
		addMsg(messages, p.id, 0, "会诊完成", "您的会诊已完成，欢迎对医生和专家进行评价。", now(), false);
		addMsg(notices, 0, -1, "平台上线公告", "远程会诊平台正式上线，患者可在线预约专家会诊。", LocalDate.now().minusDays(30).format(DAY) + " 09:00", false);
		addMsg(notices, 0, -1, "节假日门诊安排", "节假日期间专家会诊照常进行，请提前预约。", LocalDate.now().minusDays(10).format(DAY) + " 09:00", false);
		addMsg(notices, 0, 0, "远程会诊流程说明", "预约专家、支付费用、上传病历资料、等待会诊、查看诊断建议。", LocalDate.now().minusDays(5).format(DAY) + " 09:00", false);
		addMsg(notices, 0, 0, "医保政策说明", "远程会诊费用暂不纳入医保报销范围。", LocalDate.now().minusDays(1).format(DAY) + " 09:00", false);
		String[] titles = { "专家远程会诊", "名医在线", "健康讲座" };
		for (int i = 0; i < titles.length; i++) {
			String file = "banner" + (i + 1) + ".png";
			files.put(file, png(640, 260, colors[i]));
			banners.add(obj("ID", String.valueOf(i + 1), "Title", titles[i], "ImageUrl", url(file), "LinkUrl", ""));
		}
		appVersions.put("patient", "1.0"); // the version the app is; no package of it is published
	}

	/** Patients and doctors have separate id spaces; the people type in the key keeps their favourites apart. */
	Set<Integer> favorites(int peopleType, int peopleId) {
		return favorites.computeIfAbsent(peopleType + ":" + peopleId, k -> new LinkedHashSet<>());
	}
}
