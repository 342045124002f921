package mentorcore.service.impl.transfprodativos;

public class ServiceTransfProdAtivos {
}
