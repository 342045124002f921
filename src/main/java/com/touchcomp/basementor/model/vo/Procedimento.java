/*
 * Maps procedimento: a described step tied to a company, a service procedure and a diagnosis
 * entry, with an executed code and a list of maintenance-forecast products. The product list is
 * the inverse side of the procedimento field on ProdutoPrevManutencao and cascades all operations
 * from here. The display text is the formatted description, and equality uses only the generated
 * key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "procedimento")
public class Procedimento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_procedimento")
    private Long identificador;

    /**
     * TIMESTAMP keeps both date and time of the value the caller sets.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * Link to a diagnosis record; not cascaded, so it must already be persistent when this one is
     * flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_diagnostico_os_serv_proc")
    private DiagnosticoOSAtivoServProc diagnosticoOSServProc;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored as a number; its values are not interpreted here.
     */
    private Short executado;

    /**
     * Starts as an empty list. Each product must point back here through its own procedimento
     * field for the column to be set, and a product removed from the list is not deleted because
     * orphanRemoval is off.
     */
    @OneToMany(mappedBy = "procedimento", cascade = CascadeType.ALL)
    private List<ProdutoPrevManutencao> produtosPrevisaoManutencao = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_servico_procedimento")
    private ServicoProcedimento servicoProcedimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public DiagnosticoOSAtivoServProc getDiagnosticoOSServProc() {
        return diagnosticoOSServProc;
    }

    public void setDiagnosticoOSServProc(DiagnosticoOSAtivoServProc diagnosticoOSServProc) {
        this.diagnosticoOSServProc = diagnosticoOSServProc;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExecutado() {
        return executado;
    }

    public void setExecutado(Short executado) {
        this.executado = executado;
    }

    public List<ProdutoPrevManutencao> getProdutosPrevisaoManutencao() {
        return produtosPrevisaoManutencao;
    }

    public void setProdutosPrevisaoManutencao(List<ProdutoPrevManutencao> produtosPrevisaoManutencao) {
        this.produtosPrevisaoManutencao = produtosPrevisaoManutencao;
    }

    public void setServicoProcedimento(ServicoProcedimento servicoProcedimento) {
        this.servicoProcedimento = servicoProcedimento;
    }

    @Override
    public String toString() {
        // The description fills the {0} placeholder; the key and links are not shown.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved step equals only itself.
        if (!(other instanceof Procedimento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Procedimento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
