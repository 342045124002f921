package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;

public class CompBIParamsDadosFromObj {

    /**
     * The objects of the logged session under the tokens that search classes and BIs name as
     * default values ([empresaLogado], [usuarioLogado], ...). A missing company or user gives
     * null values.
     */
    public static DefParams[] getDefParams(Empresa empresa, Usuario usuario) {
        return new DefParams[]{
            new DefParams("[empresaLogado]", empresa),
            new DefParams("[grupoEmpresaLogado]", empresa == null || empresa.getEmpresaDados() == null ? null : empresa.getEmpresaDados().getGrupoEmpresa()),
            new DefParams("[pessoaEmpresaLogado]", empresa == null ? null : empresa.getPessoa()),
            new DefParams("[usuarioLogado]", usuario),
            new DefParams("[grupoUsuariosLogado]", usuario == null ? null : usuario.getGrupo()),
            new DefParams("[pessoaUsuarioLogado]", usuario == null ? null : usuario.getPessoa())};
    }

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
