package mentorcore.service.impl.laudotecnico;

import com.touchcomp.basementor.model.vo.TipoInspecao;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The technical reports of the vehicle inspections.
 */
public class ServiceLaudoTecnico extends CoreService {

    /**
     * The validity, in days, that the inspection options give to the inspection type
     * ("tipoInspecao") for a vehicle of the age ("idade", in years) within their range of years;
     * null when no range holds the age.
     */
    public Integer buscarVencimentoPorIdadeVeiculo(CoreRequestContext request) {
        TipoInspecao tipoInspecao = (TipoInspecao) request.getAttribute("tipoInspecao");
        Number idade = (Number) request.getAttribute("idade");
        if (idade == null) {
            return null;
        }
        List<Long> periodos = CoreBdUtil.getInstance().getSession().createQuery("select v.periodo from OpcoesInspecaoVeicularVencimentos v"
                + " where v.tipoInspecao = :tipo and v.anoInicial <= :idade and v.anoFinal >= :idade order by v.anoInicial")
                .setEntity("tipo", tipoInspecao).setLong("idade", idade.longValue()).setMaxResults(1).list();
        return periodos.isEmpty() || periodos.get(0) == null ? null : periodos.get(0).intValue();
    }
}
