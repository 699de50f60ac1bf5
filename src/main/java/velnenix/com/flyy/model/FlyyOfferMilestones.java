package velnenix.com.flyy.model;

/**
 * A milestone of a check-in offer's streak.
 */
public class FlyyOfferMilestones {
}
