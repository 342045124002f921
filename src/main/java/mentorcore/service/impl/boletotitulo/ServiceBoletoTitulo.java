package mentorcore.service.impl.boletotitulo;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import java.util.ArrayList;
import java.util.List;

import mentorcore.exceptions.ExceptionGeracaoBoletos;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.boleto.UtilityBoleto;

/**
 * The bank slips of titles.
 */
public class ServiceBoletoTitulo extends CoreService {

    /**
     * The "boletos" drawn by their wallets' BI for "empresa" and "usuario", the titles' numbers of
     * the kind "tipoNumero", in the same order.
     */
    public List<DataOutputBI> gerarBoletoTitulo(CoreRequestContext request) throws ExceptionGeracaoBoletos {
        List<BoletoTitulo> boletos = (List<BoletoTitulo>) request.getAttribute("boletos");
        UtilityBoleto util = new UtilityBoleto();
        List<DataOutputBI> ret = new ArrayList<>();
        for (BoletoTitulo b : boletos) {
            ret.add(util.gerarBoleto(b, (Short) request.getAttribute("tipoNumero"), (Empresa) request.getAttribute("empresa"), (Usuario) request.getAttribute("usuario")));
        }
        return ret;
    }
}
