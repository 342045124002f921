/*
 * Computes freight for an invoice (NotaFiscalPropria), an order (Pedido) or a sales quotation
 * (CotacaoVendas) from a freight table looked up by carrier and the billing unit's city. Each
 * public entry point fetches the table through the freight service and collects the document's
 * totals into a map keyed by variable name. It then passes the map to calcularValorFrete, which
 * loads the table's associations, adds its constants and picks the first formula whose application
 * condition evaluates to 1. Choosing a formula also computes that formula's variables into the
 * same map; the chosen calculation is then evaluated with JEP after its '@' markers are removed.
 * Service and parse errors are logged and rethrown as CalculoFreteException.
 */
package mentor.utilities.calculofrete;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConstantsCalcFrete;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.ValorVariavelFormulaCalcFrete;
import com.touchcomp.basementor.model.vo.VariavelFormulaCalcFrete;
import com.touchcomp.basementor.model.vo.VolumeNFe;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.nfunk.jep.JEP;
import org.nfunk.jep.Node;
import org.nfunk.jep.ParseException;
import org.nfunk.jep.function.Ceil;
import org.nfunk.jep.function.Floor;
import org.nfunk.jep.function.Round;

/**
 * Holds no instance state; every call builds its own value map and JEP parsers.
 */
public class CalculoFreteUtilities {

    private static final Logger logger = Logger.getLogger(CalculoFreteUtilities.class);

    /**
     * Spreads the freight over the invoice items in proportion to product value. Example: items
     * worth 300 and 100 with freight 40 get shares 0.75 and 0.25, freight 30 and 10, and percFrete
     * 0.1 each.
     */
    public void calcularFrete(NotaFiscalPropria nf) throws CalculoFreteException {
        try {
            // The null test must come first, because comparing a null Integer with 1 would throw
            // on unboxing; any value other than 1 disables the calculation.
            if (StaticObjects.getOpcoesFaturamento().getCalcularFreteFatPed() == null
                    || StaticObjects.getOpcoesFaturamento().getCalcularFreteFatPed() != 1) {
                return;
            }
            // The table is looked up before the order check, so a missing table throws even when
            // the order already carries freight.
            TabelaCalculoFrete vo = pesquisaRetornaCalcFrete(nf.getDadosTransNfPropria().getTransportador(), nf.getUnidadeFatCliente().getEndereco().getCidade());
            if (vo == null) {
                throw new CalculoFreteException("Nenhum Cálculo de Frete encontrado.");
            }
            // Items are recomputed only when there is no expedition, no order, or the order's
            // freight is not positive; otherwise the items keep their current freight values.
            if (nf.getExpedicao() == null || nf.getExpedicao().getPedido() == null || !(nf.getExpedicao().getPedido().getValorFrete() > 0)) {
                HashMap valores = getValoresTotais(nf);
                Double valorFrete = calcularValorFrete(vo, valores);
                // Sum of product values, used as the denominator of each item's share.
                double valorProdutosNota = 0.0;
                for (Object objeto : nf.getItensNotaPropria()) {
                    ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) objeto;
                    valorProdutosNota += i.getVrProduto();
                }
                double perc;
                for (Object objeto : nf.getItensNotaPropria()) {
                    ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) objeto;
                    perc = i.getVrProduto() / valorProdutosNota;
                    i.setValorFrete((perc * valorFrete));
                    // percFrete is freight per unit of product value, forced to 0 for items with
                    // zero product value.
                    i.setPercFrete((i.getVrProduto() != 0 ? i.getValorFrete() / i.getVrProduto() : 0.0));
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete.");
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete.");
        }
    }

    /**
     * Same lookup and evaluation as the invoice path, but it ignores the billing option and any
     * order freight, changes nothing on the invoice and passes the underlying exception message
     * on.
     */
    public Double calcularFreteRetornarValor(NotaFiscalPropria nf) throws CalculoFreteException {
        try {
            TabelaCalculoFrete vo = pesquisaRetornaCalcFrete(nf.getDadosTransNfPropria().getTransportador(), nf.getUnidadeFatCliente().getEndereco().getCidade());
            if (vo == null) {
                throw new CalculoFreteException("Nenhum Cálculo de Frete encontrado.");
            }
            HashMap valores = getValoresTotais(nf);
            Double valorFrete = calcularValorFrete(vo, valores);
            return valorFrete;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException(ex.getMessage());
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException(ex.getMessage());
        }
    }

    /**
     * Stores the order's total freight and its ratio to the items' total value; example: freight
     * 50 over items worth 1000 gives percFrete 0.05.
     */
    public void calcularFrete(Pedido p) throws CalculoFreteException {
        try {
            TabelaCalculoFrete vo = pesquisaRetornaCalcFrete(p.getTransportador(), p.getUnidadeFatCliente().getEndereco().getCidade());
            if (vo == null) {
                throw new CalculoFreteException("Nenhum Cálculo de Frete encontrado.");
            }
            HashMap valores = getValoresTotais(p);
            Double valorFrete = calcularValorFrete(vo, valores);
            p.setValorFrete(valorFrete.doubleValue());
            p.setPercFrete(valorFrete / getValorTotalItens(p));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete.");
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete.");
        }
    }

    /**
     * Asks the freight service's "findCalculoFrete" with carrier and city as request attributes; a
     * null result means no table, which callers turn into an exception.
     */
    private TabelaCalculoFrete pesquisaRetornaCalcFrete(Transportador transportador, Cidade cidade) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("transportador", transportador);
        request.setAttribute("cidade", cidade);
        return (TabelaCalculoFrete) ServiceFactory.getCalculoFreteService().execute(request, "findCalculoFrete");
    }

    private HashMap getValoresTotais(NotaFiscalPropria nf) throws ExceptionService {
        HashMap values = new HashMap();
        putValulesNota(values, nf);
        return values;
    }

    private HashMap getValoresTotais(Pedido pedido) {
        HashMap values = new HashMap();
        putValulesPedido(values, pedido);
        return values;
    }

    /**
     * Weight is unit weight times quantity times conversion factor, summed over items; example:
     * 2.5 × 10 × 1 = 25.
     */
    private void putValulesPedido(HashMap values, Pedido p) {
        double pesoTotal = 0;
        Double distancia = p.getUnidadeFatCliente().getCliente().getPessoa().getDistanciaKm();
        // A missing distance becomes 0 so formulas always get a number for it.
        distancia = (distancia == null) ? 0 : distancia;
        values.put("distancia", distancia);
        for (Object objeto : p.getItemPedido()) {
            ItemPedido e = (ItemPedido) objeto;
            pesoTotal = pesoTotal + (e.getProduto().getPesoUnitario() * ((e.getQuantidadeTotal() * e.getFatorConversao())));
        }
        values.put("pesoTotal", pesoTotal);
        values.put("valorTotal", getValorTotalItens(p));
        values.put("nrDiasMedios", CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(p.getCondicoesPagamento(), p.getCondPagMut()));
    }

    /**
     * Unlike the order, the invoice takes weight from the gross weight of its volumes, value from
     * the invoice totals, and adds cubage.
     */
    private void putValulesNota(HashMap values, NotaFiscalPropria p) throws ExceptionService {
        double pesoTotal = 0;
        Double distancia = p.getUnidadeFatCliente().getCliente().getPessoa().getDistanciaKm();
        distancia = (distancia == null) ? 0 : distancia;
        values.put("distancia", distancia);
        values.put("cubagem", getCubagem(p));
        for (Object objeto : p.getVolumes()) {
            VolumeNFe e = (VolumeNFe) objeto;
            pesoTotal += (e.getPesoBruto());
        }
        values.put("pesoTotal", pesoTotal);
        values.put("valorTotal", p.getValoresNfPropria().getValorTotal());
        values.put("nrDiasMedios", CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(p.getCondicaoPagamento(), p.getParcelas()));
    }

    /**
     * Order matters: associations are initialized before constants and formulas are read, and
     * constants are added before a formula is chosen so conditions can use them. Returns 0 when no
     * formula matches.
     */
    public Double calcularValorFrete(TabelaCalculoFrete vo, HashMap valores) throws ParseException {
        JEP myParser = new JEP();
        initializeCalculo(vo);
        putConstants(vo, valores);
        FormulaCalculoFrete found = getFormulaCalculoFrete(vo, valores);
        double valorFrete = 0;
        if (found != null) {
            // Each token key is bound to the value the map holds under that key.
            List tokens = ToolString.getReplaceTokens(found.getCalculo());
            // Binding each key once is enough, since repeated tokens would name the same variable.
            tokens = filtrarTokens(tokens);
            for (Object objeto : tokens) {
                StringToken token = (StringToken) objeto;
                myParser.addVariable(token.getChave(), valores.get(token.getChave()));
            }
            // The rounding functions are added only to this parser, so they are available in
            // calculations but not in the conditions, which use other parsers.
            setFunctions(myParser);
            myParser.parseExpression(clearArrobas(found.getCalculo()));
            valorFrete = myParser.getValue();
            // A NaN result, which getValue gives when evaluation fails, is reported with the
            // formula text and JEP's error info.
            if (String.valueOf(valorFrete).equalsIgnoreCase("nan")) {
                throw new ParseException("Formula: " + found.getCalculo() + "\n" + myParser.getErrorInfo());
            }
        }
        return valorFrete;
    }

    /**
     * Walks formulas in collection order and returns the first whose condition is exactly 1, or
     * null if none. The parser is shared, so variables bound for earlier formulas stay defined.
     */
    private FormulaCalculoFrete getFormulaCalculoFrete(TabelaCalculoFrete vo, HashMap valores) throws ParseException {
        JEP myParser = new JEP();
        FormulaCalculoFrete found = null;
        for (Object objeto : vo.getFormulas()) {
            FormulaCalculoFrete formula = (FormulaCalculoFrete) objeto;
            List tokens = ToolString.getReplaceTokens(formula.getCondicaoAplicacao());
            // The formula's variables are computed into the map before its condition is parsed, so
            // the condition can reference them; results from formulas checked earlier also remain
            // in the map.
            putValoresVariaveis(formula, valores);
            for (Object objetoToken : tokens) {
                StringToken token = (StringToken) objetoToken;
                myParser.addVariable(token.getChave(), valores.get(token.getChave()));
            }
            String cond = clearArrobas(formula.getCondicaoAplicacao());
            // JEP comparisons yield 1.0 for true; example: a condition comparing pesoTotal with
            // 100 gives 1.0 when the weight is 150, selecting this formula.
            Double condicao = (Double) myParser.evaluate(myParser.parseExpression(cond));
            if (condicao == 1) {
                found = formula;
                break;
            }
        }
        return found;
    }

    // Remove os marcadores '@' das variaveis antes de passar a expressao ao parser
    private String clearArrobas(String formula) {
        // Every '@' is dropped wherever it appears; example: "x@y@" becomes "xy".
        char[] aux = formula.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < aux.length; i++) {
            if (aux[i] != '@') {
                sb.append(aux[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Item value is unit value times quantity times conversion factor; example: 10 × 3 × 1 + 5 × 4
     * × 2 = 70.
     */
    private double getValorTotalItens(Pedido p) {
        Double vlrAux = 0D;
        for (Object objeto : p.getItemPedido()) {
            ItemPedido item = (ItemPedido) objeto;
            vlrAux += (item.getValorUnitario() * ((item.getQuantidadeTotal() * item.getFatorConversao())));
        }
        return vlrAux;
    }

    /**
     * Keeps the first token of each key compared ignoring case, in input order; example: "Peso"
     * then "peso" keeps only "Peso".
     */
    private List filtrarTokens(List tokens) {
        List resultado = new ArrayList();
        for (Object objeto : tokens) {
            StringToken token = (StringToken) objeto;
            boolean encontrado = false;
            for (Object objetoResultado : resultado) {
                StringToken outroToken = (StringToken) objetoResultado;
                if (outroToken.getChave().equalsIgnoreCase(token.getChave())) {
                    encontrado = true;
                    break;
                }
            }
            if (!encontrado) {
                resultado.add(token);
            }
        }
        return resultado;
    }

    /**
     * For each variable of the formula, takes the first value entry whose condition is 1,
     * evaluates its calculation and stores the result in the map under the variable's description.
     * A variable with no matching entry leaves the map unchanged.
     */
    private void putValoresVariaveis(FormulaCalculoFrete f, HashMap valores) throws ParseException {
        JEP myParser = new JEP();
        for (Object objeto : f.getVariavelFormulaCalcFrete()) {
            VariavelFormulaCalcFrete variavel = (VariavelFormulaCalcFrete) objeto;
            ValorVariavelFormulaCalcFrete found = null;
            for (Object objetoValor : variavel.getValoresVariavel()) {
                ValorVariavelFormulaCalcFrete valorVariavel = (ValorVariavelFormulaCalcFrete) objetoValor;
                List tokens = ToolString.getReplaceTokens(valorVariavel.getCondicaoAplicacao());
                for (Object objetoToken : tokens) {
                    StringToken token = (StringToken) objetoToken;
                    System.out.println(token.getChave() + " = " + token.getValor());
                    myParser.addVariable(token.getChave(), valores.get(token.getChave()));
                }
                String cond = clearArrobas(valorVariavel.getCondicaoAplicacao());
                Node node = myParser.parseExpression(cond);
                // An entry whose condition yields no parse tree is skipped rather than evaluated.
                if (node == null) {
                    continue;
                }
                Double condicao = (Double) myParser.evaluate(node);
                if (condicao == 1) {
                    found = valorVariavel;
                    break;
                }
            }
            if (found != null) {
                List tokens = ToolString.getReplaceTokens(found.getCalculo());
                for (Object objetoToken : tokens) {
                    StringToken token = (StringToken) objetoToken;
                    myParser.addVariable(token.getChave(), valores.get(token.getChave()));
                }
                String cond = clearArrobas(found.getCalculo());
                myParser.evaluate(myParser.parseExpression(cond));
                Double resultado = myParser.getValue();
                // Because the map is updated in variable order, a later variable's tokens can pick
                // up this result.
                valores.put(found.getVariavelFormCalcFrete().getDescricao(), resultado);
            }
        }
    }

    /**
     * Initializes the table, its parent calculation, formulas, variables and value entries through
     * the freight DAO so their collections can be walked. Failures are logged and swallowed, so
     * the calculation goes on with whatever was loaded.
     */
    private void initializeCalculo(TabelaCalculoFrete vo) {
        try {
            // The parent calculation is loaded because putConstants reads its constants.
            Service.initialize(DAOFactory.getInstance().getCalculoFreteDAO(), vo.getCalculoFrete(), 1);
            Service.initialize(DAOFactory.getInstance().getCalculoFreteDAO(), vo, 1);
            for (Object objeto : vo.getFormulas()) {
                FormulaCalculoFrete formula = (FormulaCalculoFrete) objeto;
                Service.initialize(DAOFactory.getInstance().getCalculoFreteDAO(), formula, 1);
                for (Object objetoVariavel : formula.getVariavelFormulaCalcFrete()) {
                    VariavelFormulaCalcFrete variavel = (VariavelFormulaCalcFrete) objetoVariavel;
                    Service.initialize(DAOFactory.getInstance().getCalculoFreteDAO(), variavel, 1);
                    for (Object objetoValor : variavel.getValoresVariavel()) {
                        Service.initialize(DAOFactory.getInstance().getCalculoFreteDAO(), objetoValor, 1);
                    }
                }
            }
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(CalculoFreteUtilities.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Constants are put after the document totals, so a constant whose description equals a
     * total's key replaces that total; formula variables computed later can in turn replace
     * constants.
     */
    private void putConstants(TabelaCalculoFrete vo, HashMap valores) {
        for (Object objeto : vo.getCalculoFrete().getConstantsCalcFrete()) {
            ConstantsCalcFrete c = (ConstantsCalcFrete) objeto;
            valores.put(c.getDescricao(), new Double(c.getValor()));
        }
    }

    /**
     * Same flow as the order, but quotation weight and value use quantity with no conversion
     * factor.
     */
    public void calcularFrete(CotacaoVendas c) throws CalculoFreteException {
        try {
            TabelaCalculoFrete vo = pesquisaRetornaCalcFrete(c.getTransportador(), c.getUnidadeFatCliente().getEndereco().getCidade());
            if (vo == null) {
                throw new CalculoFreteException("Nenhum Cálculo de Frete encontrado.");
            }
            HashMap valores = getValoresTotais(c);
            Double valorFrete = calcularValorFrete(vo, valores);
            c.setValorFrete(valorFrete);
            c.setPercFrete(valorFrete / getValorTotalItens(c));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete.");
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
            throw new CalculoFreteException("Erro ao calcular o Frete.");
        }
    }

    private HashMap getValoresTotais(CotacaoVendas c) {
        HashMap values = new HashMap();
        putValulesCotacaoVendas(values, c);
        return values;
    }

    private void putValulesCotacaoVendas(HashMap values, CotacaoVendas c) {
        double pesoTotal = 0;
        Double distancia = c.getUnidadeFatCliente().getCliente().getPessoa().getDistanciaKm();
        distancia = (distancia == null) ? 0 : distancia;
        values.put("distancia", distancia);
        for (Object objeto : c.getItemCotacaoVendas()) {
            ItemCotacaoVendas e = (ItemCotacaoVendas) objeto;
            // Example: unit weight 2 and quantity 10 add 20.
            pesoTotal = pesoTotal + (e.getProduto().getPesoUnitario() * ((e.getQuantidadeTotal())));
        }
        values.put("pesoTotal", pesoTotal);
        values.put("valorTotal", getValorTotalItens(c));
        values.put("nrDiasMedios", CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(c.getCondicoesPagamento(), c.getCondPagMut()));
    }

    /**
     * Example: unit value 4 and quantity 5 add 20.
     */
    private Double getValorTotalItens(CotacaoVendas c) {
        Double vlrAux = 0D;
        for (Object objeto : c.getItemCotacaoVendas()) {
            ItemCotacaoVendas item = (ItemCotacaoVendas) objeto;
            vlrAux += (item.getValorUnitario() * ((item.getQuantidadeTotal())));
        }
        return vlrAux;
    }

    /**
     * Exposes JEP's round, ceiling and floor under the names formulas use.
     */
    private void setFunctions(JEP myParser) {
        myParser.addFunction("arredondar", new Round());
        myParser.addFunction("teto", new Ceil());
        myParser.addFunction("piso", new Floor());
    }

    /**
     * Returns 0 for a null invoice or one without identifier; otherwise asks the expedition
     * service's "getVolumeTotalExpedicao" and stores its result in the map as is.
     */
    private Object getCubagem(NotaFiscalPropria p) throws ExceptionService {
        if (p == null || p.getIdentificador() == null) {
            return 0d;
        }
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("notaPropria", p);
        return ServiceFactory.getExpedicaoService().execute(request, "getVolumeTotalExpedicao");
    }
}
