/*
 * Holds the inputs of one BI run: the BI, the company, user and person running it, the parameters
 * grouped by origin, and the error list. The four references are final and set once by the
 * constructor. The Parameters holder and the error list are created empty with each instance and
 * handed out by reference, so callers fill them in place through the getters rather than replacing
 * them.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * What a BI is run with: the BI, who runs it, its parameters and the problems found checking them.
 */
public class DataParamsBI {

    private final BusinessIntelligence businessIntelligence;
    private final Empresa empresa;
    private final Usuario usuario;
    private final Pessoa pessoa;
    private final Parameters parameters = new Parameters();
    /**
     * getErros returns this same list, so callers append to it directly; an empty list means no
     * problem was recorded.
     */
    private final List<String> erros = new LinkedList<>();

    public DataParamsBI(BusinessIntelligence businessIntelligence, Empresa empresa, Usuario usuario, Pessoa pessoa) {
        this.businessIntelligence = businessIntelligence;
        this.empresa = empresa;
        this.usuario = usuario;
        this.pessoa = pessoa;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public List<String> getErros() {
        return erros;
    }

    /**
     * The parameters by origin: the BI's additional data, the filters of a BI by objects, its
     * images and the others handed by the caller; paramsTodos holds them all.
     */
    public static class Parameters {

        private final Map<String, Object> paramsDadosAdicionais = new HashMap<>();
        private final Map<String, Object> paramsDadosObjetos = new HashMap<>();
        private final Map<String, Object> paramsImagens = new HashMap<>();
        private final Map<String, Object> paramsOutrosParametros = new HashMap<>();

        public Map<String, Object> getParamsDadosAdicionais() {
            return paramsDadosAdicionais;
        }

        public Map<String, Object> getParamsDadosObjetos() {
            return paramsDadosObjetos;
        }

        public Map<String, Object> getParamsImagens() {
            return paramsImagens;
        }

        public Map<String, Object> getParamsOutrosParametros() {
            return paramsOutrosParametros;
        }

        /**
         * Builds a fresh map on each call by copying the four maps in a fixed order, so on a
         * duplicate key the later map wins: additional data overrides objects, which override
         * images, which override the others. For example, a key "X" present in both paramsImagens
         * and paramsDadosAdicionais comes back with the paramsDadosAdicionais value. Writing into
         * the returned map does not change the four source maps.
         */
        public Map<String, Object> getParamsTodos() {
            Map<String, Object> ret = new HashMap<>(paramsOutrosParametros);
            ret.putAll(paramsImagens);
            ret.putAll(paramsDadosObjetos);
            ret.putAll(paramsDadosAdicionais);
            return ret;
        }
    }
}
