package com.lorrinor.carpiles.beans;

/**
 * One post with its counts and the user's like state (comment/content/{id}, comment/likeOrNot):
 * the shape of a row of the community list.
 */
public class CommunityDetail extends Community.ContentBean {
}
