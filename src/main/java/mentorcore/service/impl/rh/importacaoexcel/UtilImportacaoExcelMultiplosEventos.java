package mentorcore.service.impl.rh.importacaoexcel;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import java.util.HashMap;
import java.util.List;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.rh.apuracaoponto.leituraplanilha.UtilityGeracaoLancamentos;

/**
 * Posts the events of a multiple-events sheet on a payroll: each map with "CODIGO_EVENTO" and
 * "VALOR" and/or "REFERENCIA".
 */
public class UtilImportacaoExcelMultiplosEventos {

    public void criarLancamentosImportados(MovimentoFolha mov, List<HashMap> eventos, EmpresaRh empresaRh) throws ExceptionService {
        new UtilityGeracaoLancamentos().criarLancamentosImportados(mov, eventos, empresaRh);
    }
}
