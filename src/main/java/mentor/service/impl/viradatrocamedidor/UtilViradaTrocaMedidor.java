/*
 * Records a meter rollover or replacement for an equipment and for each of its direct
 * sub-equipment that tracks the given control-point type. Each such equipment gets two saved
 * readings in a chain: a final reading on the old meter, linked to the last stored reading, and a
 * first reading on the new meter, linked to that final one. The saved readings are appended to the
 * record's two lists, and then the record is saved and returned.
 */
package mentor.service.impl.viradatrocamedidor;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.ViradaTrocaMedidor;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

public class UtilViradaTrocaMedidor {

    static ViradaTrocaMedidor saveViradaTrocaMedidor(ViradaTrocaMedidor viradaTrocaMedidor) throws ExceptionService, ExceptionDatabase {
        ViradaTrocaMedidor vo = viradaTrocaMedidor;

        Coleta coletaFinal = new Coleta();
        Coleta coletaAnterior = new Coleta();

        List<Equipamento> ativos = new ArrayList<Equipamento>();

        ativos.add(vo.getAtivo());
        // Only the equipment and its direct children are covered; grandchildren are not visited.
        ativos.addAll(vo.getAtivo().getAtivos());

        for (Equipamento ativo : ativos) {
            if (ColetaUtilities.containsTipoPontoControle(ativo.getTipoPontoControleAtivo(), vo.getTipoPontoControle())) {
                coletaFinal = new Coleta();
                coletaFinal.setTipoPontoControle(vo.getTipoPontoControle());
                coletaFinal.setAtivo(ativo);
                coletaFinal.setDataCadastro(new Date());
                coletaFinal.setDataHoraColeta(vo.getDataHoraColetaFinal());
                coletaFinal.setValorColeta(viradaTrocaMedidor.getValorColetaFinal());
                // The last stored reading is read below for its number, value and accumulated
                // total, so one must exist for each equipment that has this point type.
                coletaAnterior = ColetaUtilities.findUltimaColeta(ativo, vo.getTipoPontoControle());
                coletaFinal.setColetaAnterior(coletaAnterior);
                coletaFinal.setNumeroColeta(coletaAnterior.getNumeroColeta() + 1);
                coletaFinal.setEmpresa(StaticObjects.getLogedEmpresa());
                // Adds the old meter's last increment to the running total, with intValue dropping
                // any fraction. Example: previous reading 950 with accumulated 5000 and final
                // reading 1000 gives 1000 - 950 + 5000 = 5050.
                coletaFinal.setValorAcumulado((coletaFinal.getValorColeta().intValue() - coletaAnterior.getValorColeta().intValue()) + coletaAnterior.getValorAcumulado().intValue());
                // A tipo of 0 is labelled "Virada", and any other value "Troca".
                coletaFinal.setDescricao("Coleta final " + ((vo.getTipo() == 0) ? "Virada" : "Troca") + " de Medidor para o Ativo : " + ativo.getIdentificador() + "-" + ativo.getNome());

                Coleta coletaFinalSalva = ColetaUtilities.saveColeta(coletaFinal);
                vo.getColetaFinal().add(coletaFinalSalva);

                Coleta coletaNovoMedidor = new Coleta();
                coletaNovoMedidor.setDataCadastro(new Date());
                coletaNovoMedidor.setDataHoraColeta(new Timestamp(vo.getDataHoraNovoMedidor().getTime()));
                coletaNovoMedidor.setTipoPontoControle(coletaFinalSalva.getTipoPontoControle());
                coletaNovoMedidor.setAtivo(coletaFinalSalva.getAtivo());
                coletaNovoMedidor.setValorColeta(vo.getValorColetaNovoMedidor());
                // The numbers continue the chain: if the previous reading was number 7, the final
                // reading is 8 and the new-meter reading is 9.
                coletaNovoMedidor.setNumeroColeta(coletaFinalSalva.getNumeroColeta() + 1);
                coletaNovoMedidor.setColetaAnterior(coletaFinalSalva);
                coletaNovoMedidor.setEmpresa(StaticObjects.getLogedEmpresa());
                // The accumulated total carries over unchanged, so later increments are measured
                // from the new meter's starting value.
                coletaNovoMedidor.setValorAcumulado(coletaFinalSalva.getValorAcumulado());
                coletaNovoMedidor.setDescricao("Nova coleta " + ((vo.getTipo() == 0) ? "Virada" : "Troca") + " de Medidor para o Ativo : " + ativo.getIdentificador() + "-" + ativo.getNome());

                Coleta coletaNovoMedidorSalva = ColetaUtilities.saveColeta(coletaNovoMedidor);
                vo.getColetaNovoMedidor().add(coletaNovoMedidorSalva);

            }

        }
        ViradaTrocaMedidor toReturn = (ViradaTrocaMedidor) DAOFactory.getInstance().getDAOViradaTrocaMedidor().saveOrUpdate(vo);

        return toReturn;
    }

}
