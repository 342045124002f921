package mentorcore.service.impl.apuracaovalorescooperado;

import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.ItemTituloApuracCooperado;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

public class CoreServiceApuracaoValoresCooperado extends CoreService {

    /**
     * One item per cooperative member of the type ("tipoCooperado") with titles of the company
     * ("empresa") still open, due from "periodoInicial" to "periodoFinal": each title with its
     * balance; the item's value is what the company owes the member (titles to pay) less what the
     * member owes (titles to receive).
     */
    public List<ItemApuracaoValoresCooperados> apurarValoresCooperado(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        List<Cooperado> cooperados = s.createQuery("from Cooperado c where c.tipoCooperado = :tipo order by c.identificador")
                .setEntity("tipo", (TipoCooperado) request.getAttribute("tipoCooperado")).list();
        List<ItemApuracaoValoresCooperados> ret = new ArrayList<>();
        for (Cooperado c : cooperados) {
            List<Titulo> titulos = s.createQuery("from Titulo t where t.pessoa = :pessoa and t.empresa = :empresa and t.valorSaldo > 0"
                    + " and t.dataVencimento between :inicio and :fim order by t.dataVencimento, t.identificador")
                    .setEntity("pessoa", c.getCliente().getPessoa())
                    .setEntity("empresa", (Empresa) request.getAttribute("empresa"))
                    .setDate("inicio", (Date) request.getAttribute("periodoInicial"))
                    .setDate("fim", (Date) request.getAttribute("periodoFinal")).list();
            if (titulos.isEmpty()) {
                continue;
            }
            ItemApuracaoValoresCooperados item = new ItemApuracaoValoresCooperados();
            item.setCooperado(c);
            item.setTitulos(new ArrayList<>());
            Double valor = 0.0;
            for (Titulo t : titulos) {
                ItemTituloApuracCooperado it = new ItemTituloApuracCooperado();
                it.setItemApuracaoCooperado(item);
                it.setTitulo(t);
                it.setSaldoTitulo(t.getValorSaldo());
                item.getTitulos().add(it);
                valor += t.getPagRec() != null && t.getPagRec() == 0 ? t.getValorSaldo() : -t.getValorSaldo();
            }
            item.setValor(valor);
            ret.add(item);
        }
        return ret;
    }
}
