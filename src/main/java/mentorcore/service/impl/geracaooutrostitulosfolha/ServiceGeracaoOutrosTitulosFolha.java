package mentorcore.service.impl.geracaooutrostitulosfolha;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaSalarioColaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;

/**
 * The payable titles of the payroll's other payments on a date, for the employees without an
 * active bank account (the others are paid by the CNAB remittance): vacations (tipo 1) and
 * rescissions (tipo 3), as the payroll remittance makes them.
 */
public class ServiceGeracaoOutrosTitulosFolha extends CoreService {

    /**
     * The vacations paid on "dataPagamento": their net value.
     */
    public List findFeriasPorDataPagamento(CoreRequestContext request) throws ExceptionService {
        Date data = (Date) request.getAttribute("dataPagamento");
        List<FeriasColaborador> ferias = CoreBdUtil.getInstance().getSession()
                .createQuery("from FeriasColaborador f where f.dataPagamento = :data order by f.identificador")
                .setDate("data", data).list();
        List ret = new ArrayList();
        for (FeriasColaborador f : ferias) {
            Colaborador c = f.getPeriodoAqFeriasColab() != null ? f.getPeriodoAqFeriasColab().getColaborador() : null;
            double valor = nz(f.getVrLiquidoFerias()) + nz(f.getVlrLiquidoAddDec());
            item(ret, request, c, valor, (short) 1, "Férias Colab.: ");
        }
        return ret;
    }

    /**
     * The rescissions paid on "dataPagamento": their net value.
     */
    public List findRecisaoPorDataPagamento(CoreRequestContext request) throws ExceptionService {
        Date data = (Date) request.getAttribute("dataPagamento");
        List<Recisao> recisoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from Recisao r where r.dataPagamento = :data order by r.identificador")
                .setDate("data", data).list();
        List ret = new ArrayList();
        for (Recisao r : recisoes) {
            item(ret, request, r.getColaborador(), nz(r.getVlrLiquido()), (short) 3, "Recisão Colab.: ");
        }
        return ret;
    }

    private static void item(List ret, CoreRequestContext request, Colaborador c, double valor, short tipo, String observacao) throws ExceptionService {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        if (c == null || valor <= 0 || (empresa != null && c.getEmpresa() != null && !empresa.equals(c.getEmpresa()))) {
            return;
        }
        ContaSalarioColaborador conta = c.getPessoa() != null ? UtilityArquivoCnab.getContaBancariaAtivaByPessoa(c.getPessoa().getContaSalarioColaborador()) : null;
        if (conta != null) {
            return;
        }
        Date data = (Date) request.getAttribute("dataPagamento");
        TipoCalculo tipoCalculo = (TipoCalculo) request.getAttribute("tipoCalculo");
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setTipoDoc((TipoDoc) request.getAttribute("tipoDoc"));
        t.setCarteiraCobranca((CarteiraCobranca) request.getAttribute("carteira"));
        t.setObservacao(observacao + c.getPessoa().getNome());
        t.setValor(Math.round(valor * 100.0) / 100.0);
        t.setValorSaldo(t.getValor());
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(c.getPessoa());
        t.setTipoPessoa((short) 9);
        t.setDataEmissao(data);
        t.setDataVencimento(data);
        t.setDataVencimentoBase(data);
        t.setDataCompetencia(data);
        t.setDataCadastro(new Date());
        t.setEmpresa(empresa != null ? empresa : c.getEmpresa());
        t.setPlanoConta(tipoCalculo != null ? tipoCalculo.getPlanoConta() : null);
        ItemOutrosTitulosFolha i = new ItemOutrosTitulosFolha();
        i.setTitulo(t);
        i.setTipoTitulo(tipo);
        ret.add(i);
    }

    private static double nz(Double d) {
        return d == null ? 0.0 : d;
    }
}
