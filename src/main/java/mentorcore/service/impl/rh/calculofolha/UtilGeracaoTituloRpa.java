package mentorcore.service.impl.rh.calculofolha;

import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.Date;

/**
 * The payable title of an autonomous worker's receipt (RPA), as the payroll's titles are made:
 * the worker's net value, due on the payment date, in the payroll's document type and the
 * default wallet, on the account of the calculation type of the receipt's event.
 */
public class UtilGeracaoTituloRpa {

    public Titulo criarTituloRPA(GeracaoReciboRpa vo, OpcoesFinanceiras opcoes) {
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        if (opcoes != null) {
            t.setTipoDoc(opcoes.getTipoDocFinanceiroFolhaPagamento());
            t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
        }
        t.setObservacao("RPA Colab.: " + vo.getColaborador().getPessoa().getNome()
                + (vo.getDescricaoServico() != null ? " - " + vo.getDescricaoServico() : ""));
        t.setValor(vo.getLiquido());
        t.setValorSaldo(vo.getLiquido());
        t.setNumParcTituloEstnota((short) 1);
        t.setNumeroParcelas((short) 1);
        t.setPessoa(vo.getColaborador().getPessoa());
        t.setTipoPessoa((short) 9);
        Date data = vo.getDataPagamento() != null ? vo.getDataPagamento() : vo.getDataCadastro();
        t.setDataEmissao(data);
        t.setDataVencimento(data);
        t.setDataVencimentoBase(data);
        t.setDataCompetencia(vo.getPeriodoFolha() != null ? vo.getPeriodoFolha() : data);
        t.setDataCadastro(new Date());
        t.setEmpresa(vo.getEmpresa());
        if (vo.getTipoCalculoEvento() != null && vo.getTipoCalculoEvento().getTipoCalculo() != null) {
            t.setPlanoConta(vo.getTipoCalculoEvento().getTipoCalculo().getPlanoConta());
        }
        vo.setTitulo(t);
        return t;
    }
}
