package velnenix.com.flyy.model;

/**
 * An offer as the check-in answer carries it: the check-in offer's fields.
 */
public class FlyyOffers extends FlyyCheckInOffer {
}
