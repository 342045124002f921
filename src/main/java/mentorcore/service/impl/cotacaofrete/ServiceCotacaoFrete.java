/*
 * Prices a freight quotation and also turns a quotation into a saved collection order. The pricing
 * first picks a freight table, either the hand-chosen one or the tomador's table for the
 * destination town. It then merges the quotation's components with those of its sender/receiver
 * pair and puts document weight, goods value and the pair's distance into a map of named numbers.
 * The table's constants, variable values and formulas are evaluated as JEP expressions over that
 * map, and each result is added for the later steps. The first formula whose condition holds sets
 * the value of one component, and then the receivable total is summed. Building the collection
 * order needs no pricing: it copies fields from the quotation held in the request.
 */
package mentorcore.service.impl.cotacaofrete;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConstantsCalcFrete;
import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.CotacaoFreteComponente;
import com.touchcomp.basementor.model.vo.CotacaoFreteDocumento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.ValorVariavelFormulaCalcFrete;
import com.touchcomp.basementor.model.vo.VariavelFormulaCalcFrete;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.nfunk.jep.JEP;
import org.nfunk.jep.function.Ceil;
import org.nfunk.jep.function.Floor;
import org.nfunk.jep.function.Round;

public class ServiceCotacaoFrete extends CoreService {

    /**
     * The collection order of the quotation "COTACAO_FRETE", issued today by "USUARIO" for the
     * quotation's company and sender/receiver pair, collecting at the sender's address; saved and
     * returned. The CTe of the order is built later from the quotation it points at.
     */
    public OrdemColeta criarOrdemColeta(CoreRequestContext request) throws ExceptionService {
        CotacaoFrete cotacao = (CotacaoFrete) request.getAttribute("COTACAO_FRETE");
        OrdemColeta ordem = new OrdemColeta();
        ordem.setCotacaoFrete(cotacao);
        ordem.setEmpresa(cotacao.getEmpresa());
        ordem.setUsuario((Usuario) request.getAttribute("USUARIO"));
        ordem.setDataCadastro(new Date());
        ordem.setDataEmissao(new Date());
        ordem.setRemetenteDestinatarioFrete(cotacao.getRemetenteDestinatario());
        // The collection address is only filled when the pair and its sender exist; otherwise the
        // order is saved without one.
        if (cotacao.getRemetenteDestinatario() != null && cotacao.getRemetenteDestinatario().getPessoaRemetente() != null) {
            Endereco e = cotacao.getRemetenteDestinatario().getPessoaRemetente().getEndereco();
            // The parts are joined with a comma after the street and dots after that, e.g. "Rua
            // A,10.Centro.Curitiba.PR".
            ordem.setEnderecoColeta(e.getLogradouro() + "," + e.getNumero() + "." + e.getBairro() + "."
                    + e.getCidade().getDescricao() + "." + e.getCidade().getUf().getSigla());
        }
        return (OrdemColeta) simpleSave(CoreDAOFactory.getInstance().getDAOOrdemColeta(), ordem);
    }

    /**
     * The freight of the quotation "COTACAO_FRETE" to the town of its recebedor, else of its
     * destinatario.
     */
    public CotacaoFrete calcularFrete(CoreRequestContext request) throws ExceptionService {
        CotacaoFrete vo = (CotacaoFrete) request.getAttribute("COTACAO_FRETE");
        // A recebedor always takes precedence: if it has no address its town is null and the
        // destinatario's town is not tried. With neither party the destination is null, so only a
        // hand-chosen table or one without towns can be used.
        return calcular(vo, vo.getRecebedor() != null ? cidade(vo.getRecebedor())
                : vo.getRemetenteDestinatario() != null ? cidade(vo.getRemetenteDestinatario().getPessoaDestinatario()) : null);
    }

    /**
     * As calcularFrete, to "CIDADE_RECEBEDOR", else "CIDADE_DESTINATARIO".
     */
    public CotacaoFrete calcularFreteCidade(CoreRequestContext request) throws ExceptionService {
        Cidade destino = (Cidade) request.getAttribute("CIDADE_RECEBEDOR");
        // Unlike calcularFrete, a null recebedor town here does fall back to the destinatario
        // town.
        return calcular((CotacaoFrete) request.getAttribute("COTACAO_FRETE"), destino != null ? destino : (Cidade) request.getAttribute("CIDADE_DESTINATARIO"));
    }

    /**
     * The table chosen by hand, else the tomador's table that serves the town (or its first one
     * without towns), evaluated over the documents' weight and value and the pair's distance: its
     * value goes to the first component not informed by hand, the others keep theirs. The
     * components are the quotation's and those of its sender/receiver pair.
     */
    private CotacaoFrete calcular(CotacaoFrete vo, Cidade destino) throws ExceptionService {
        // The hand-chosen table is reloaded from the session by its identifier, so the calculation
        // uses the stored table rather than the instance held by the quotation;
        // infTabelaFreteManual must be exactly 1.
        TabelaCalculoFrete tabela = vo.getInfTabelaFreteManual() != null && vo.getInfTabelaFreteManual() == 1 && vo.getTabelaCalculoFrete() != null
                ? CoreBdUtil.getInstance().getSession().get(TabelaCalculoFrete.class, vo.getTabelaCalculoFrete().getIdentificador()) : null;
        if (tabela == null && vo.getTomadorServico() != null) {
            for (Object o : CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete().getTabelasPorCliente(vo.getTomadorServico().getCliente())) {
                TabelaCalculoFrete t = (TabelaCalculoFrete) o;
                // A table with no towns is a fallback: only the first such table is kept, and it
                // is used only if no table lists the destination.
                if (t.getCidadesDestino() == null || t.getCidadesDestino().isEmpty()) {
                    tabela = tabela == null ? t : tabela;
                } else if (destino != null && t.getCidadesDestino().contains(destino)) {
                    // A table listing the destination wins at once and ends the search, even over
                    // an earlier fallback; with a null destination this branch never runs.
                    tabela = t;
                    break;
                }
            }
        }
        // Reached when no manual table applies and the tomador has neither a table serving the
        // town nor one without towns, or there is no tomador.
        if (tabela == null) {
            throw new ExceptionService("Nenhuma tabela de cálculo de frete do tomador para a cidade de destino "
                    + (destino != null ? destino.getDescricao() : "") + ".");
        }
        // The list is copied, so components added below reach the quotation only when the list is
        // set back on it after the calculation.
        List<CotacaoFreteComponente> componentes = new ArrayList<>(vo.getCotacaoFreteComponente() != null ? vo.getCotacaoFreteComponente() : new ArrayList<>());
        RemetenteDestinatarioFrete par = vo.getRemetenteDestinatario() != null && vo.getRemetenteDestinatario().getIdentificador() != null
                ? CoreBdUtil.getInstance().getSession().get(RemetenteDestinatarioFrete.class, vo.getRemetenteDestinatario().getIdentificador()) : null;
        if (par != null && par.getComponentesFrete() != null) {
            for (ItemCompFreteRemDest i : par.getComponentesFrete()) {
                // Pair components missing from the quotation are added at value 0; components
                // already present keep their value.
                componente(vo, componentes, i.getComponenteFrete());
            }
        }
        // Named values the table expressions read; cubagem and nrDiasMedios are always 0 here.
        // Example: documents weighing 100 and 150 with goods of 1000 and 500 give pesoTotal 250
        // and valorTotal 1500.
        Map<String, Double> valores = new HashMap<>();
        double peso = 0.0;
        double valor = 0.0;
        for (CotacaoFreteDocumento d : vo.getCotacaoFreteDocumento() != null ? vo.getCotacaoFreteDocumento() : new ArrayList<CotacaoFreteDocumento>()) {
            peso += d.getPesoTotal() != null ? d.getPesoTotal() : 0.0;
            valor += d.getVrTotalMercadoria() != null ? d.getVrTotalMercadoria() : 0.0;
        }
        valores.put("pesoTotal", peso);
        valores.put("valorTotal", valor);
        valores.put("distancia", vo.getRemetenteDestinatario() != null && vo.getRemetenteDestinatario().getDistanciaKm() != null
                ? vo.getRemetenteDestinatario().getDistanciaKm() : 0.0);
        valores.put("cubagem", 0.0);
        valores.put("nrDiasMedios", 0.0);
        // Only the first component not marked for hand entry receives the table's value; later
        // automatic components keep theirs, e.g. 0 when just added.
        for (CotacaoFreteComponente c : componentes) {
            if (c.getComponenteFrete().getInformarManualmente() == null || c.getComponenteFrete().getInformarManualmente() != 1) {
                // valorTabela also writes the table's constants and variables into valores.
                c.setValor(valorTabela(tabela, valores));
                break;
            }
        }
        vo.setTabelaCalculoFrete(tabela);
        vo.setCotacaoFreteComponente(componentes);
        // The receivable sums all components, hand-entered ones included, with null counting as 0;
        // e.g. a table value of 80 plus a hand-entered 20 gives vrReceber 100.
        double receber = 0.0;
        for (CotacaoFreteComponente c : componentes) {
            receber += c.getValor() != null ? c.getValor() : 0.0;
        }
        vo.setVrReceber(receber);
        return vo;
    }

    private static Cidade cidade(UnidadeFatTransporte u) {
        return u != null && u.getEndereco() != null ? u.getEndereco().getCidade() : null;
    }

    private static void componente(CotacaoFrete vo, List<CotacaoFreteComponente> componentes, ComponenteFrete c) {
        for (CotacaoFreteComponente existente : componentes) {
            // Matching is by ComponenteFrete equality, so a pair component already on the
            // quotation is not added twice.
            if (existente.getComponenteFrete().equals(c)) {
                return;
            }
        }
        CotacaoFreteComponente novo = new CotacaoFreteComponente();
        novo.setCotacaoFrete(vo);
        novo.setComponenteFrete(c);
        novo.setValor(0.0);
        componentes.add(novo);
    }

    /**
     * The table's constants and, formula by formula, the values of its variables whose condition
     * holds; the calculation of the first formula whose condition holds (1), or 0 when none does.
     */
    private static Double valorTabela(TabelaCalculoFrete tabela, Map<String, Double> valores) throws ExceptionService {
        // Constants go in first under their descriptions, which is how expressions name them; a
        // constant named like a computed value overwrites it.
        for (ConstantsCalcFrete c : tabela.getCalculoFrete().getConstantsCalcFrete()) {
            valores.put(c.getDescricao(), c.getValor());
        }
        for (FormulaCalculoFrete f : tabela.getFormulas()) {
            // Variables are set in order and stay in the map, so a later variable, the formula's
            // condition and every later formula can read an earlier one.
            for (VariavelFormulaCalcFrete v : f.getVariavelFormulaCalcFrete()) {
                for (ValorVariavelFormulaCalcFrete valor : v.getValoresVariavel()) {
                    // Only the first value whose condition evaluates to exactly 1 is taken; if
                    // none holds, the variable keeps any earlier value or stays unset.
                    if (expressao(valor.getCondicaoAplicacao(), valores) == 1) {
                        valores.put(v.getDescricao(), expressao(valor.getCalculo(), valores));
                        break;
                    }
                }
            }
            // Conditions are expressions too, and JEP comparisons give 1 for true. So a condition
            // such as "@pesoTotal > 100" selects the formula when the weight exceeds 100.
            if (expressao(f.getCondicaoAplicacao(), valores) == 1) {
                return expressao(f.getCalculo(), valores);
            }
        }
        return 0.0;
    }

    /**
     * An expression of the table, its variables marked with @, over the values.
     */
    private static double expressao(String expressao, Map<String, Double> valores) throws ExceptionService {
        // A fresh parser is built per call and loaded with the map as it stands, so values added
        // by earlier calls are visible.
        JEP jep = new JEP();
        jep.addFunction("arredondar", new Round());
        jep.addFunction("teto", new Ceil());
        jep.addFunction("piso", new Floor());
        for (Map.Entry<String, Double> v : valores.entrySet()) {
            jep.addVariable(v.getKey(), v.getValue());
        }
        // Removing every @ turns "@pesoTotal * 0.5" into "pesoTotal * 0.5", which gives 125 with
        // pesoTotal 250.
        jep.parseExpression(expressao.replace("@", ""));
        double ret = jep.getValue();
        // A parse or evaluation error, or a NaN result, aborts the whole calculation with the
        // expression and the parser's message.
        if (jep.hasError() || Double.isNaN(ret)) {
            throw new ExceptionService("Existe um erro na formula de calculo da tabela de frete: " + expressao + "\n" + jep.getErrorInfo());
        }
        return ret;
    }
}
