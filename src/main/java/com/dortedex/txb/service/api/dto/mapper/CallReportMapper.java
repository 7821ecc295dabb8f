/*
 * Converts call reports between the entity and the API DTOs in both directions, always formatting
 * or parsing dates through DateUtils. Reading builds either a short list entry or a full detail
 * view. Writing comes in ETB and NTB request forms, each with one overload that sets the id and
 * one that leaves it unset.
 */
package com.dortedex.txb.service.api.dto.mapper;

import com.dortedex.txb.service.api.dto.CallReportDto;
import com.dortedex.txb.service.api.dto.CallReportRequestDto;
import com.dortedex.txb.service.api.dto.NtbCallReportRequestDto;
import com.dortedex.txb.service.api.util.DateUtils;
import com.dortedex.txb.service.entity.CallReport;

import java.util.List;
import java.util.stream.Collectors;

public class CallReportMapper {

    /**
     * Builds the short list form: only id, start date, type and opportunity id are copied, so
     * description, status and end date stay unset on every entry.
     */
    public static List<CallReportDto> toCallReportDto(List<CallReport> callReports) {
        return callReports.stream()
                .map(callReport -> CallReportDto.builder()
                        .id(callReport.getId())
                        .startDate(DateUtils.convertTimestampToString(callReport.getCreationDate()))
                        .type(callReport.getType())
                        .opportunityId(callReport.getOpportunityId())
                        .build()
                )
                .collect(Collectors.toList());
    }

    /**
     * The id comes from the argument rather than from the entity, so the caller decides which id
     * the response shows; the entity's tentative date becomes the DTO end date.
     */
    public static CallReportDto toCallReportDto(CallReport callReport, int id) {
        return CallReportDto.builder()
                .id(id)
                .opportunityId(callReport.getOpportunityId())
                .startDate(DateUtils.convertTimestampToString(callReport.getCreationDate()))
                .type(callReport.getType())
                .description(callReport.getDescription())
                .status(callReport.getStatus())
                .endDate(DateUtils.convertTimestampToString(callReport.getTentativeDate()))
                .build();
    }

    /**
     * Start date maps to creation date with the DateUtils flag true, and end date maps to
     * tentative date with the flag false; every toCallReport overload uses this same pairing.
     */
    public static CallReport toCallReport(CallReportRequestDto request, Integer id) {
        return CallReport.builder()
                .id(id)
                .type(request.getType())
                .creationDate(DateUtils.convertStringToDate(request.getStartDate(), true))
                .opportunityId(request.getOpportunityId())
                .description(request.getDescription())
                .status(request.getStatus())
                .tentativeDate(DateUtils.convertStringToDate(request.getEndDate(), false))
                .build();
    }

    /**
     * Same as the overload above, except that id is never set on the builder.
     */
    public static CallReport toCallReport(CallReportRequestDto request) {
        return CallReport.builder()
                .type(request.getType())
                .creationDate(DateUtils.convertStringToDate(request.getStartDate(), true))
                .opportunityId(request.getOpportunityId())
                .description(request.getDescription())
                .status(request.getStatus())
                .tentativeDate(DateUtils.convertStringToDate(request.getEndDate(), false))
                .build();
    }

    /**
     * NTB requests carry no opportunity link, so opportunityId is left unset here and in the
     * overload below.
     */
    public static CallReport toCallReport(NtbCallReportRequestDto request) {
        return CallReport.builder()
                .type(request.getType())
                .creationDate(DateUtils.convertStringToDate(request.getStartDate(), true))
                .description(request.getDescription())
                .status(request.getStatus())
                .tentativeDate(DateUtils.convertStringToDate(request.getEndDate(), false))
                .build();
    }

    public static CallReport toCallReport(NtbCallReportRequestDto request, Integer id) {
        return CallReport.builder()
                .id(id)
                .type(request.getType())
                .creationDate(DateUtils.convertStringToDate(request.getStartDate(), true))
                .description(request.getDescription())
                .status(request.getStatus())
                .tentativeDate(DateUtils.convertStringToDate(request.getEndDate(), false))
                .build();
    }

}
