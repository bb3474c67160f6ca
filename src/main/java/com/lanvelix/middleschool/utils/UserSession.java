/*
 * Holds the logged-in user's profile values in static fields, each backed by a SpHelper entry
 * under a fixed key. Every setter turns null into "" (the id takes any long), updates the field
 * and writes it to SpHelper right away. A getter returns the cached field unless it is still "" (0
 * for the id), in which case it reloads from SpHelper first, so values survive a process restart.
 * clearAll runs the setters with empty values to wipe cache and storage together. pendingValue and
 * pendingValueAlt are plain public fields with no storage behind them.
 */
package com.lanvelix.middleschool.utils;

public class UserSession {

    /**
     * Every cached string starts as "", which the getters read as "not loaded yet"; a value that
     * really is "" is therefore fetched from SpHelper again on every get.
     */
    private static String token = "";
    private static String userName = "";
    private static String nickName = "";
    private static String phone = "";
    private static String duty = "";
    private static String villagesTowns = "";
    private static String neighborhoodCommittee = "";
    private static String community = "";
    private static String account = "";
    /**
     * Defaults to 0, which getUserId treats as not loaded.
     */
    private static long userId;
    private static String idNumber = "";
    private static String candidateNumber = "";
    private static String examRegistrationNumber = "";
    private static String flag = "";
    private static String registrationSites = "";
    private static String registrationSitesName = "";
    private static String graduateCode = "";
    private static String graduateName = "";
    private static String emergencyContactName = "";
    private static String emergencyContactPhone = "";
    private static String grade = "";
    private static String sex = "";
    private static String totalGrade = "";
    private static String studentRanking = "";

    /**
     * Not stored in SpHelper and not reset by clearAll; they last only as long as the process and
     * are changed by direct assignment.
     */
    public static String pendingValue = "";
    public static String pendingValueAlt = "";

    public static String getToken() {
        // The first call after start loads the stored token and caches it; later calls use the
        // cache until a setter replaces it.
        if ("".equals(token)) {
            token = (String) SpHelper.get("SP_TOKEN", "");
        }
        return token;
    }

    public static void setToken(String token) {
        // The parameter shadows the field, so this assigns "" to the parameter; the field is set
        // on the next line from the cleaned parameter.
        if (token == null) {
            token = "";
        }
        UserSession.token = token;
        SpHelper.put("SP_TOKEN", UserSession.token);
    }

    public static String getUserName() {
        if ("".equals(userName)) {
            userName = (String) SpHelper.get("SP_USER_NAME", "");
        }
        return userName;
    }

    public static void setUserName(String userName) {
        if (userName == null) {
            userName = "";
        }
        UserSession.userName = userName;
        SpHelper.put("SP_USER_NAME", UserSession.userName);
    }

    public static void setNickName(String nickName) {
        if (nickName == null) {
            nickName = "";
        }
        UserSession.nickName = nickName;
        SpHelper.put("SP_NICK_NAME", UserSession.nickName);
    }

    public static void setPhone(String phone) {
        if (phone == null) {
            phone = "";
        }
        UserSession.phone = phone;
        SpHelper.put("SP_PHONE", UserSession.phone);
    }

    public static void setDuty(String duty) {
        if (duty == null) {
            duty = "";
        }
        UserSession.duty = duty;
        SpHelper.put("SP_DUTY", UserSession.duty);
    }

    public static void setVillagesTowns(String villagesTowns) {
        if (villagesTowns == null) {
            villagesTowns = "";
        }
        UserSession.villagesTowns = villagesTowns;
        SpHelper.put("SP_VILLAGES_TOWNS", UserSession.villagesTowns);
    }

    public static void setNeighborhoodCommittee(String neighborhoodCommittee) {
        if (neighborhoodCommittee == null) {
            neighborhoodCommittee = "";
        }
        UserSession.neighborhoodCommittee = neighborhoodCommittee;
        SpHelper.put("SP_NEIGHBORHOOD_COMMITTEE", UserSession.neighborhoodCommittee);
    }

    public static void setCommunity(String community) {
        if (community == null) {
            community = "";
        }
        UserSession.community = community;
        SpHelper.put("SP_COMMUNITY", UserSession.community);
    }

    public static void setAccount(String account) {
        if (account == null) {
            account = "";
        }
        UserSession.account = account;
        // Keys must stay exactly as written here, since values already saved can only be found
        // again under the same string.
        SpHelper.put("SP_ACCOUNTE", UserSession.account);
    }

    public static long getUserId() {
        // A stored id of 0 is indistinguishable from not loaded, so that case re-reads storage on
        // each call.
        if (0 == userId) {
            // The result of SpHelper.get is cast to long, which unboxes a Long; the 0L default
            // keeps the type as Long when nothing is stored.
            userId = (long) SpHelper.get("SP_USER_ID", 0L);
        }
        return userId;
    }

    public static void setUserId(long userId) {
        UserSession.userId = userId;
        SpHelper.put("SP_USER_ID", UserSession.userId);
    }

    public static String getIdNumber() {
        if ("".equals(idNumber)) {
            idNumber = (String) SpHelper.get("SP_ID_NUMBER", "");
        }
        return idNumber;
    }

    public static void setIdNumber(String idNumber) {
        if (idNumber == null) {
            idNumber = "";
        }
        UserSession.idNumber = idNumber;
        SpHelper.put("SP_ID_NUMBER", UserSession.idNumber);
    }

    public static String getCandidateNumber() {
        if ("".equals(candidateNumber)) {
            candidateNumber = (String) SpHelper.get("SP_CANDIDATE_NUMBER", "");
        }
        return candidateNumber;
    }

    public static void setCandidateNumber(String candidateNumber) {
        if (candidateNumber == null) {
            candidateNumber = "";
        }
        UserSession.candidateNumber = candidateNumber;
        SpHelper.put("SP_CANDIDATE_NUMBER", UserSession.candidateNumber);
    }

    public static String getExamRegistrationNumber() {
        if ("".equals(examRegistrationNumber)) {
            examRegistrationNumber = (String) SpHelper.get("SP_EXAM_REGISTRATION_NUMBER", "");
        }
        return examRegistrationNumber;
    }

    public static void setExamRegistrationNumber(String examRegistrationNumber) {
        if (examRegistrationNumber == null) {
            examRegistrationNumber = "";
        }
        UserSession.examRegistrationNumber = examRegistrationNumber;
        SpHelper.put("SP_EXAM_REGISTRATION_NUMBER", UserSession.examRegistrationNumber);
    }

    public static String getFlag() {
        if ("".equals(flag)) {
            flag = (String) SpHelper.get("SP_FLAG", "");
        }
        return flag;
    }

    public static void setFlag(String flag) {
        if (flag == null) {
            flag = "";
        }
        UserSession.flag = flag;
        SpHelper.put("SP_FLAG", UserSession.flag);
    }

    public static String getRegistrationSites() {
        if ("".equals(registrationSites)) {
            registrationSites = (String) SpHelper.get("SP_REGISTRATION_SITES", "");
        }
        return registrationSites;
    }

    public static void setRegistrationSites(String registrationSites) {
        if (registrationSites == null) {
            registrationSites = "";
        }
        UserSession.registrationSites = registrationSites;
        SpHelper.put("SP_REGISTRATION_SITES", UserSession.registrationSites);
    }

    public static String getRegistrationSitesName() {
        if ("".equals(registrationSitesName)) {
            registrationSitesName = (String) SpHelper.get("SP_REGISTRATION_SITES_NAME", "");
        }
        return registrationSitesName;
    }

    public static void setRegistrationSitesName(String registrationSitesName) {
        if (registrationSitesName == null) {
            registrationSitesName = "";
        }
        UserSession.registrationSitesName = registrationSitesName;
        SpHelper.put("SP_REGISTRATION_SITES_NAME", UserSession.registrationSitesName);
    }

    public static String getGraduateCode() {
        if ("".equals(graduateCode)) {
            graduateCode = (String) SpHelper.get("SP_GRADUATE_CODE", "");
        }
        return graduateCode;
    }

    public static void setGraduateCode(String graduateCode) {
        if (graduateCode == null) {
            graduateCode = "";
        }
        UserSession.graduateCode = graduateCode;
        SpHelper.put("SP_GRADUATE_CODE", UserSession.graduateCode);
    }

    public static String getGraduateName() {
        if ("".equals(graduateName)) {
            graduateName = (String) SpHelper.get("SP_GRADUATE_NAME", "");
        }
        return graduateName;
    }

    public static void setGraduateName(String graduateName) {
        if (graduateName == null) {
            graduateName = "";
        }
        UserSession.graduateName = graduateName;
        SpHelper.put("SP_GRADUATE_NAME", UserSession.graduateName);
    }

    public static String getEmergencyContactName() {
        if ("".equals(emergencyContactName)) {
            emergencyContactName = (String) SpHelper.get("SP_EMERGENCY_CONTACT_NAME", "");
        }
        return emergencyContactName;
    }

    public static void setEmergencyContactName(String emergencyContactName) {
        if (emergencyContactName == null) {
            emergencyContactName = "";
        }
        UserSession.emergencyContactName = emergencyContactName;
        SpHelper.put("SP_EMERGENCY_CONTACT_NAME", UserSession.emergencyContactName);
    }

    public static String getEmergencyContactPhone() {
        if ("".equals(emergencyContactPhone)) {
            emergencyContactPhone = (String) SpHelper.get("SP_EMERGENCY_CONTACT_PHONE", "");
        }
        return emergencyContactPhone;
    }

    public static void setEmergencyContactPhone(String emergencyContactPhone) {
        if (emergencyContactPhone == null) {
            emergencyContactPhone = "";
        }
        UserSession.emergencyContactPhone = emergencyContactPhone;
        SpHelper.put("SP_EMERGENCY_CONTACT_PHONE", UserSession.emergencyContactPhone);
    }

    public static String getGrade() {
        if ("".equals(grade)) {
            grade = (String) SpHelper.get("SP_GRADE", "");
        }
        return grade;
    }

    public static void setGrade(String grade) {
        if (grade == null) {
            grade = "";
        }
        UserSession.grade = grade;
        SpHelper.put("SP_GRADE", UserSession.grade);
    }

    public static String getSex() {
        if ("".equals(sex)) {
            sex = (String) SpHelper.get("SP_SEX", "");
        }
        return sex;
    }

    public static void setSex(String sex) {
        if (sex == null) {
            sex = "";
        }
        UserSession.sex = sex;
        SpHelper.put("SP_SEX", UserSession.sex);
    }

    public static String getTotalGrade() {
        if ("".equals(totalGrade)) {
            // The getter and setter share this key string, so values round-trip even though it
            // differs from the field name.
            totalGrade = (String) SpHelper.get("SP_TOTAL_GRADLE", "");
        }
        return totalGrade;
    }

    public static void setTotalGrade(String totalGrade) {
        if (totalGrade == null) {
            totalGrade = "";
        }
        UserSession.totalGrade = totalGrade;
        SpHelper.put("SP_TOTAL_GRADLE", UserSession.totalGrade);
    }

    public static String getStudentRanking() {
        if ("".equals(studentRanking)) {
            studentRanking = (String) SpHelper.get("SP_STUDENT_RANKING", "");
        }
        return studentRanking;
    }

    public static void setStudentRanking(String studentRanking) {
        if (studentRanking == null) {
            studentRanking = "";
        }
        UserSession.studentRanking = studentRanking;
        SpHelper.put("SP_STUDENT_RANKING", UserSession.studentRanking);
    }

    /**
     * Goes through each setter, so both the cache and SpHelper are set to "" (the id to 0) for
     * every field listed. Since "" means not loaded, later gets read storage again and see "".
     */
    public static void clearAll() {
        setToken("");
        setNickName("");
        setDuty("");
        setCommunity("");
        setNeighborhoodCommittee("");
        setUserName("");
        setVillagesTowns("");
        setPhone("");
        setSex("");
        setEmergencyContactName("");
        setGraduateName("");
        setGraduateCode("");
        setRegistrationSitesName("");
        setRegistrationSites("");
        setFlag("");
        setExamRegistrationNumber("");
        setIdNumber("");
        setEmergencyContactPhone("");
        setGrade("");
        // The id is reset to 0, the same value getUserId treats as not loaded.
        setUserId(0);
        setCandidateNumber("");
        setTotalGrade("");
        setStudentRanking("");
        setAccount("");
    }
}
