package mentorcore.service.impl.convocacaocontratointermitente;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * The convocations of intermittent-work contracts that a sheet pays.
 */
public class ServiceConvocacaoContratoInterminente extends CoreService {

    /**
     * The events and values of the convocations that end in the sheet's ("vo") period, each row a
     * HashMap under CONVOCACAO, ID_EVENTO and VALOR.
     */
    public List buscarValoresContrato(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("vo");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select i.convocacao as CONVOCACAO, i.tipoCalculoEvento as ID_EVENTO, i.valor as VALOR "
                        + "from ItemConvocacaoContratoIntermitente i where i.convocacao.colaborador = :colaborador "
                        + "and i.convocacao.dataFinal between :inicio and :fim order by i.convocacao.identificador, i.identificador")
                .setEntity("colaborador", mov.getColaborador())
                .setDate("inicio", mov.getAberturaPeriodo().getDataInicio())
                .setDate("fim", mov.getAberturaPeriodo().getDataFinal())
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
    }
}
