/*
 * A value type for choosing a company: it holds an identifier, a description, a trade-name
 * description and an optional Empresa. Its displayed text prefers the trade name, and its equality
 * and hash code depend only on the identifier, so a matching Empresa counts as equal too.
 */
package mentor.model.impl;

import com.touchcomp.basementor.model.vo.Empresa;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EmpresaLogin {

    private Long identificador;
    private String descricao;
    private String descricaoFantasia;
    /**
     * Not set by the constructor, so it stays null until setEmpresa is called.
     */
    private Empresa empresa;

    public EmpresaLogin(Long identificador, String descricao, String descricaoFantasia) {
        this.identificador = identificador;
        this.descricao = descricao;
        this.descricaoFantasia = descricaoFantasia;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        // A trade name made only of spaces counts as absent, so "  " falls back to descricao,
        // which may itself be null.
        if ((descricaoFantasia != null) && (descricaoFantasia.trim().length() > 0)) {
            return descricaoFantasia;
        }
        return descricao;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof EmpresaLogin) {
            EmpresaLogin castOther = (EmpresaLogin) other;
            // EqualsBuilder treats two null identifiers as equal, so two instances that both lack
            // an identifier compare equal.
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        }
        // Lets an instance match an Empresa with the same identifier, for example when a list of
        // these is searched with an Empresa.
        if (other instanceof Empresa) {
            Empresa castOther = (Empresa) other;
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the identifier alone, matching the field that equals compares between two
        // instances.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getDescricaoFantasia() {
        return descricaoFantasia;
    }

    public void setDescricaoFantasia(String descricaoFantasia) {
        this.descricaoFantasia = descricaoFantasia;
    }

}
