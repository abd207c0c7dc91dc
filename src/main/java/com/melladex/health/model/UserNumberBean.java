/*
 * Carries one record of per-category int totals, an id and a float balance as mutable fields. Each
 * field is read and written only through its own getter and setter, which store values unchecked.
 */
package com.melladex.health.model;

public class UserNumberBean extends BaseBean {
	/**
	 * Like every field here, it holds the Java default of zero until its setter runs.
	 */
	private int id;

	private int totalPoster;		//课程
		
	private int totalCard;			//发现

	private int totalMedia;			//媒体新闻
	
	private int totalCollect;		//收藏
	
	private int totalAttention;		//关注

	private int totalMedal;			//勋章
	
	private int totalUserCard;		//认证

	/**
	 * Being a float, a decimal amount such as 0.1 is held as a binary approximation, not an exact
	 * value.
	 */
	private float balance;

	public float getBalance() {
		return balance;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public int getTotalMedia() {
		return totalMedia;
	}



	/**
	 * Accepts any int, negatives included, and nothing here keeps the totals consistent with each
	 * other.
	 */
	public void setTotalMedia(int totalMedia) {
		this.totalMedia = totalMedia;
	}



	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}



	public int getTotalPoster() {
		return totalPoster;
	}



	public void setTotalPoster(int totalPoster) {
		this.totalPoster = totalPoster;
	}



	public int getTotalCard() {
		return totalCard;
	}



	public void setTotalCard(int totalCard) {
		this.totalCard = totalCard;
	}



	public int getTotalCollect() {
		return totalCollect;
	}



	public void setTotalCollect(int totalCollect) {
		this.totalCollect = totalCollect;
	}



	public int getTotalAttention() {
		return totalAttention;
	}



	public void setTotalAttention(int totalAttention) {
		this.totalAttention = totalAttention;
	}



	public int getTotalMedal() {
		return totalMedal;
	}



	public void setTotalMedal(int totalMedal) {
		this.totalMedal = totalMedal;
	}

	public int getTotalUserCard() {
		return totalUserCard;
	}

	public void setTotalUserCard(int totalUserCard) {
		this.totalUserCard = totalUserCard;
	}
}
