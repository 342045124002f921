/*
 * Stores one panel layout in configuracao_painel_bi: a description, a full-screen flag, the owning
 * Empresa and Usuario, and two child lists. The ConfiguracaoPainelBIItem list holds entries, each
 * pointing at a BusinessIntelligence with its own duration and zoom, and the DispositivoPainelBI
 * list holds the devices tied to the layout. Both lists are mapped by a configuracaoPainelBI field
 * on the child and cascade every operation, so the whole layout is saved or removed as one graph
 * from this entity. The description doubles as the display text.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "configuracao_painel_bi")
public class ConfiguracaoPainelBI implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_configuracao_painel_bi")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * The child's configuracaoPainelBI field owns the foreign key, so adding a device to this list
     * is not enough. Its back-reference must be set too, or the link column stays empty when the
     * device is cascaded.
     */
    @OneToMany(mappedBy = "configuracaoPainelBI", cascade = CascadeType.ALL)
    private List<DispositivoPainelBI> dispositivosPainelBI;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Same ownership rule as the device list: call setConfiguracaoPainelBI on each item added,
     * since the item row, not this list, carries id_configuracao_painel_bi.
     */
    @OneToMany(mappedBy = "configuracaoPainelBI", cascade = CascadeType.ALL)
    private List<ConfiguracaoPainelBIItem> itensConfPainelBI;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * Stored as a Short code rather than a boolean, so callers compare numeric values.
     */
    private Short visualizarTelaCheia;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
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

    public List<DispositivoPainelBI> getDispositivosPainelBI() {
        return dispositivosPainelBI;
    }

    public void setDispositivosPainelBI(List<DispositivoPainelBI> dispositivosPainelBI) {
        this.dispositivosPainelBI = dispositivosPainelBI;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ConfiguracaoPainelBIItem> getItensConfPainelBI() {
        return itensConfPainelBI;
    }

    public void setItensConfPainelBI(List<ConfiguracaoPainelBIItem> itensConfPainelBI) {
        this.itensConfPainelBI = itensConfPainelBI;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Short getVisualizarTelaCheia() {
        return visualizarTelaCheia;
    }

    public void setVisualizarTelaCheia(Short visualizarTelaCheia) {
        this.visualizarTelaCheia = visualizarTelaCheia;
    }

    /**
     * Prints the description, not the identifier. Two rows with the same description therefore
     * look alike in lists, though equals tells them apart.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfiguracaoPainelBI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfiguracaoPainelBI) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
