/*
 * Fills the values of a BI's additional data, a tree of nodes with children, from whatever objects
 * the caller passes. Nested arrays are first flattened into one list in depth-first order, and
 * DefParams wrappers give up their values. Then each node whose search class matches an object
 * takes the value of its search getter on the first such object, converted to a string.
 * getDefParams builds the wrappers for the logged company and user, which buildBIDadosAdicionais
 * unwraps by value alone.
 */
package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.util.ArrayList;
import java.util.List;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;

public class CompBIParamsDadosFromObj {

    /**
     * Fills the BI's additional data from the objects given (arrays of them, the default params
     * included, are opened): a data whose search class the object is of takes the value of the
     * search getter on it.
     */
    public static void buildBIDadosAdicionais(BusinessIntelligence bi, Object[] objetos) throws ExceptionReflection {
        // Order matters: objects keep the order in which they appear, so an earlier object wins
        // when several match the same data.
        List<Object> todos = new ArrayList<>();
        abrir(objetos, todos);
        setDados(bi.getDadosAdicionalBI(), todos);
    }

    /**
     * Flattens depth-first into the shared list, keeping nulls for setDados to skip. For example
     * {empresa, [DefParams(usuario), pedido]} gives [empresa, usuario, pedido]. Any array of
     * references is an Object[] in Java, so a String[] is opened the same way.
     */
    private static void abrir(Object[] objetos, List<Object> todos) {
        for (Object o : objetos) {
            if (o instanceof Object[]) {
                abrir((Object[]) o, todos);
            } else if (o instanceof DefParams) {
                todos.add(((DefParams) o).getValor());
            } else {
                todos.add(o);
            }
        }
    }

    /**
     * A null list ends the recursion, so a node without children is a leaf.
     */
    private static void setDados(List<DadoAdicionalBI> dados, List<Object> objetos) throws ExceptionReflection {
        if (dados == null) {
            return;
        }
        for (DadoAdicionalBI d : dados) {
            // A node lacking a search class or a getter keeps its current value, but its children
            // are still visited below.
            if (d.getClassePesquisa() != null && d.getMetodoPesquisa() != null) {
                for (Object o : objetos) {
                    // Null entries, such as the DefParams of a missing company, never match.
                    if (o != null && isInstance(d.getClassePesquisa(), o)) {
                        try {
                            Object valor = ToolReflections.getFieldValueFromGetMethod(d.getMetodoPesquisa(), o);
                            // A null read clears the value. With a parameter class, that class's
                            // restriction converter gives the string; otherwise toString is used.
                            d.setValorParametro(valor == null ? null : d.getClasseParametro() != null
                                    ? FinderRestrictionsFactory.getRestrictions(d.getClasseParametro()).convertValueToStringNative(valor)
                                    : valor.toString());
                        } catch (ReflectiveOperationException ex) {
                            // The walk stops here. Data already set earlier in the tree keep their
                            // new values.
                            throw new ExceptionReflection(ex.getMessage(), ex);
                        }
                        // Only the first matching object is read for each data.
                        break;
                    }
                }
            }
            // Children are matched against the same flattened list, whether or not their parent
            // matched.
            setDados(d.getDadoAdicionalBIFilhos(), objetos);
        }
    }

    /**
     * A class name that cannot be resolved counts as no match, so that data stays unset instead of
     * failing the whole fill.
     */
    private static boolean isInstance(String classe, Object o) {
        try {
            return ToolReflections.toModelVOClass(classe).isInstance(o);
        } catch (ClassNotFoundException ex) {
            return false;
        }
    }

    /**
     * The objects of the logged session under the tokens that search classes and BIs name as
     * default values ([empresaLogado], [usuarioLogado], ...). A missing company or user gives
     * null values.
     */
    public static DefParams[] getDefParams(Empresa empresa, Usuario usuario) {
        // Six entries in fixed order. A derived value (group, person) is null when the company,
        // user or company data it comes from is null.
        return new DefParams[]{
            new DefParams("[empresaLogado]", empresa),
            new DefParams("[grupoEmpresaLogado]", empresa == null || empresa.getEmpresaDados() == null ? null : empresa.getEmpresaDados().getGrupoEmpresa()),
            new DefParams("[pessoaEmpresaLogado]", empresa == null ? null : empresa.getPessoa()),
            new DefParams("[usuarioLogado]", usuario),
            new DefParams("[grupoUsuariosLogado]", usuario == null ? null : usuario.getGrupo()),
            new DefParams("[pessoaUsuarioLogado]", usuario == null ? null : usuario.getPessoa())};
    }

    /**
     * A key paired with a session object; buildBIDadosAdicionais reads only the value and never
     * the key.
     */
    public static class DefParams {

        private final String chave;
        private final Object valor;

        public DefParams(String chave, Object valor) {
            this.chave = chave;
            this.valor = valor;
        }

        public String getChave() {
            return chave;
        }

        public Object getValor() {
            return valor;
        }
    }
}
