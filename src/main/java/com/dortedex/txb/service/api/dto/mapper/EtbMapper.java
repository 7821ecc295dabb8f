/*
 * Shapes ETB data for responses. Opportunities become summary DTOs with formatted creation dates,
 * and issues become per-type resolved and unresolved counts. toOpportunitiesAndIssuesDto then
 * combines the two lists into one response object.
 */
package com.dortedex.txb.service.api.dto.mapper;

import com.dortedex.txb.service.api.dto.IssueDto;
import com.dortedex.txb.service.api.dto.OpportunitiesAndIssuesDto;
import com.dortedex.txb.service.api.dto.OpportunityDto;
import com.dortedex.txb.service.api.util.DateUtils;
import com.dortedex.txb.service.entity.Issue;
import com.dortedex.txb.service.entity.Opportunity;

import java.util.List;
import java.util.stream.Collectors;

public class EtbMapper {

    /**
     * The opportunity's type goes into the DTO field named issueType, and its creation timestamp
     * is turned into a string by DateUtils.
     */
    public static List<OpportunityDto> toOpportunityDto(List<Opportunity> opportunities) {
        return opportunities.stream().map(opportunity -> {
            return OpportunityDto.builder()
                    .id(opportunity.getId())
                    .creationDate(DateUtils.convertTimestampToString(opportunity.getCreationDate()))
                    .issueType(opportunity.getType())
                    .build();
        }).collect(Collectors.toList());
    }

    /**
     * Copies type and the resolved and unResolved counts one to one, keeping the input order.
     */
    public static List<IssueDto> toIssueDto(List<Issue> issues) {
        return issues.stream().map(issue -> {
            return IssueDto
                    .builder()
                    .issueType(issue.getType())
                    .resolved(issue.getResolved())
                    .unResolved(issue.getUnResolved())
                    .build();
        }).collect(Collectors.toList());
    }

    /**
     * Delegates to the two list mappers, which stream their inputs without a null check, so both
     * lists must be non-null.
     */
    public static OpportunitiesAndIssuesDto toOpportunitiesAndIssuesDto(List<Opportunity> opportunities, List<Issue> issues) {
        return OpportunitiesAndIssuesDto
                .builder()
                .opportunities(toOpportunityDto(opportunities))
                .issues(toIssueDto(issues))
                .build();
    }

}
