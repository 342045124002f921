package mentor.service.impl.sintegra;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.io.File;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The Sintegra file of the company.
 */
public class ServiceSintegra extends Service {

    public static final String GERAR_SINTEGRA = "gerarSintegra";

    /**
     * Writes to "arquivo" the Sintegra file of the company ("empresa", its id) for the period
     * ("dataInicial" to "dataFinal"), with the nature of the operations ("naturezaOperacao"), the
     * purpose ("finalidade"), the inventory at "dataInventario" when "gerarInventario" is 1, the
     * contact ("responsavel") and the states of the operations ("uf", all when empty).
     */
    public File gerarSintegra(CoreRequestContext r) throws ExceptionService {
        UtilSintegra util = new UtilSintegra();
        List<String> linhas = util.gerar(((Number) r.getAttribute("empresa")).longValue(), (Date) r.getAttribute("dataInicial"), (Date) r.getAttribute("dataFinal"),
                (Short) r.getAttribute("naturezaOperacao"), (Short) r.getAttribute("finalidade"), (Short) r.getAttribute("gerarInventario"),
                (Date) r.getAttribute("dataInventario"), (String) r.getAttribute("responsavel"), (List<UnidadeFederativa>) r.getAttribute("uf"));
        return util.gravar(linhas, (String) r.getAttribute("arquivo"));
    }
}
