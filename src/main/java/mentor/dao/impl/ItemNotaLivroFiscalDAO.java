/*
 * Gathers fiscal book items for the logged company from two sources, own notes by issue date and
 * third-party notes by entry date, each filtered by the product manufacturer's identifier range.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemNotaLivroFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemNotaLivroFiscal.class;
    }

    /**
     * Items of the logged company's own notes issued, then of third-party notes entered, in the
     * period whose product's manufacturer is in the identifier range.
     */
    public List getMovimentoPegasus(Date dataInicial, Date dataFinal, Long fabricanteInicial, Long fabricanteFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query propria = s.createQuery("select i from ItemNotaFiscalPropria i where i.notaFiscalPropria.empresa = :empresa "
                + "and i.notaFiscalPropria.dataEmissaoNota between :dataInicial and :dataFinal "
                + "and i.produto.fabricante.identificador between :fabricanteInicial and :fabricanteFinal "
                + "order by i.notaFiscalPropria.dataEmissaoNota, i.identificador");
        Query terceiros = s.createQuery("select i from ItemNotaTerceiros i where i.notaFiscalTerceiros.empresa = :empresa "
                + "and i.notaFiscalTerceiros.dataEntrada between :dataInicial and :dataFinal "
                + "and i.produto.fabricante.identificador between :fabricanteInicial and :fabricanteFinal "
                + "order by i.notaFiscalTerceiros.dataEntrada, i.identificador");
        // The result mixes ItemNotaFiscalPropria and ItemNotaTerceiros objects: own-note items
        // come first, each block in its query's own date-then-identifier order, not merged by
        // date.
        List itens = new ArrayList();
        for (Query q : new Query[]{propria, terceiros}) {
            // The company is read from StaticObjects for each query when the method runs.
            q.setEntity("empresa", StaticObjects.getLogedEmpresa());
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            // setLong takes a primitive long, so a null manufacturer limit fails with
            // NullPointerException on unboxing.
            q.setLong("fabricanteInicial", fabricanteInicial);
            q.setLong("fabricanteFinal", fabricanteFinal);
            itens.addAll(q.list());
        }
        return itens;
    }
}
