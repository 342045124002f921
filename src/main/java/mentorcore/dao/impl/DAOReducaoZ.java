/*
 * Data access for ReducaoZ. It lists the Z reductions issued in a date range whose company and
 * printer identifiers fall within the given bounds.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.ReducaoZ;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOReducaoZ extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ReducaoZ.class;
    }

    /**
     * The Z reductions issued in the period, of the companies and printers in the identifier
     * ranges.
     */
    public List<ReducaoZ> findReducoesZ(Date dataInicial, Date dataFinal, Empresa empresaInicial, Empresa empresaFinal, ImpressoraFiscal impressoraInicial, ImpressoraFiscal impressoraFinal) {
        // None of the four entity bounds may be null, because getIdentificador is called on each.
        // Every between is inclusive: empresaInicial 1 and empresaFinal 3 match companies 1, 2 and
        // 3, and equal bounds select exactly one. The rows are ordered by issue date, then by
        // identifier.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ReducaoZ r where r.dataEmissao between :dataInicial and :dataFinal"
                        + " and r.empresa.identificador between :empresaInicial and :empresaFinal"
                        + " and r.impressoraFiscal.identificador between :impressoraInicial and :impressoraFinal"
                        + " order by r.dataEmissao, r.identificador")
                .setParameter("dataInicial", dataInicial).setParameter("dataFinal", dataFinal)
                .setParameter("empresaInicial", empresaInicial.getIdentificador()).setParameter("empresaFinal", empresaFinal.getIdentificador())
                .setParameter("impressoraInicial", impressoraInicial.getIdentificador()).setParameter("impressoraFinal", impressoraFinal.getIdentificador())
                .list();
    }
}
